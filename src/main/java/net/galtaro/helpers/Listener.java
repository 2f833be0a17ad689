/*
 * Declares a generic callback with one method that receives a single result of type T.
 */
package net.galtaro.helpers;

public interface Listener<T> {
    void onResult(T data);
}
