/*
 * Declares an empty public class with no fields or methods.
 */
package net.galtaro.helpers;

public class Keys {
}
