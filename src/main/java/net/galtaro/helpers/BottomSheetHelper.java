/*
 * Declares a public class with no members of its own.
 */
package net.galtaro.helpers;

public class BottomSheetHelper {
}
