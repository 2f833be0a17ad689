package net.galtaro.executor;

/**
 * BaseInteractor posts every callback invocation through this interface.
 */
public interface MainThreadExecutor {

    /**
     * Runs the Runnable in the main thread
     */
    void post(Runnable runnable);


}
