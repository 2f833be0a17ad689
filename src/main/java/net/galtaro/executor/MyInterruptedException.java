/*
 * Checked exception that BaseInteractor routes to the callback's onCancel rather than onError.
 */
package net.galtaro.executor;

public class MyInterruptedException extends Exception {
}
