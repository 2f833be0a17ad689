/*
 * Declares an empty public interface with no methods, so implementing it requires nothing.
 */
package net.galtaro.helpers;

public interface IClock {
}
