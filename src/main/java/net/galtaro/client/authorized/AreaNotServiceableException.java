/*
 * Checked exception with no fields or constructors beyond the default.
 */
package net.galtaro.client.authorized;

public class AreaNotServiceableException extends Exception {
}
