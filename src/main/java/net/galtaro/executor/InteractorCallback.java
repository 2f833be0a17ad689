package net.galtaro.executor;

import androidx.annotation.NonNull;

/**
 * BaseInteractor invokes these through MainThreadExecutor.post, at most one per process call.
 */
public interface InteractorCallback<T> {


    /**
     * Notifies clients when interactor running in background has
     * finished and has returned a positive result.
     */
    void onResult(@NonNull T result);

    /**
     * Notifies clients when the interactor failed with an error.
     */
    void onError(@NonNull BaseInteractorError error);


    /**
     * Indicates the interactor was cancelled.
     */
    void onCancel(@NonNull MyInterruptedException error);



}
