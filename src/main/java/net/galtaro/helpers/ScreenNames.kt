/*
 * Declares an empty holder class whose companion object has no members.
 */
package net.galtaro.helpers

class ScreenNames {
    companion object
}
