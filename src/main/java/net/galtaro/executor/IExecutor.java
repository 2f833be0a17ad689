package net.galtaro.executor;

/**
 * Abstraction that BaseInteractor.execute hands itself to.
 */
public interface IExecutor {

    /**
     * Runs the interactor in a background thread
     * @param interactor  the interactor to be run
     */
    void execute(BaseInteractor interactor);
}
