package net.galtaro.executor;

/**
 * Checked failure of run(). process reports it to the callback's onError on the main thread.
 */
public class BaseInteractorError extends Exception {
    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     */
    public BaseInteractorError() {
    }

    /**
     * Constructs a new {@code Exception} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public BaseInteractorError(String detailMessage) {
        super(detailMessage);
    }



}
