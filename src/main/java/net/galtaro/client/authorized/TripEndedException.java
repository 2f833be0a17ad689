package net.galtaro.client.authorized;

/**
 * Checked exception with no fields; the type alone signals the outcome.
 */
public class TripEndedException extends Exception {
}
