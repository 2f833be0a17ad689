/*
 * Checked exception with no added state; only its type tells it apart.
 */
package net.galtaro.client.authorized;

public class PaymentUnauthorizedException extends Exception {
}
