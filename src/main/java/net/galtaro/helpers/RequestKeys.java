/*
 * Declares an empty class with no fields or methods.
 */
package net.galtaro.helpers;

public class RequestKeys {


}
