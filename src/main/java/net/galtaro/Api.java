/*
 * An empty public class that declares no fields or methods.
 */
package net.galtaro;

public
class Api {
}
