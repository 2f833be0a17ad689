/*
 * Declares a package-private class with no members of its own.
 */
package net.galtaro.helpers;

class ArrayListHelper {
}
