/*
 * Checked exception carrying nothing beyond what Exception itself holds.
 */
package net.galtaro.client.authorized;

public class InvalidCoordinatesException extends Exception {
}
