/*
 * Checked exception with no fields; callers tell it apart by type alone.
 */
package net.galtaro.client.authorized;

public class InvalidRefreshTokenException extends Exception{
}
