/*
 * Runs one piece of work off the main thread and delivers its outcome on the main thread. execute
 * marks the task running and hands it to an IExecutor, whose worker calls process; process calls
 * the subclass's run and posts onResult, onError or onCancel to the callback through
 * MainThreadExecutor. The two volatile flags are shared between callers, who may cancel, and the
 * worker that reads them.
 */
package net.galtaro.executor;

import androidx.annotation.NonNull;

public abstract class BaseInteractor<T>{


    private volatile boolean mIsCanceled;
    private volatile boolean mIsRunning;

    private final InteractorCallback<T> mCallback;
    private final IExecutor mThreadExecutor;
    private final MainThreadExecutor mMainThread;

    protected BaseInteractor(
            @NonNull IExecutor threadExecutor,
            @NonNull MainThreadExecutor mainThread,
            @NonNull InteractorCallback<T> callback) {

        this.mThreadExecutor = threadExecutor;
        this.mMainThread = mainThread;
        this.mCallback = callback;
    }

    /**
     * The cancel path skips this, so the flags keep the values cancel gave them.
     */
    private void onFinished() {
        mIsRunning = false;
        mIsCanceled = false;
    }

    public void cancel() {
        mIsCanceled = true;
        mIsRunning = false;
    }

    /**
     * Sets mIsRunning before handing off, so isRunning is already true while the task waits in the
     * executor's queue.
     */
    public void execute() {
        mIsRunning = true;
        mThreadExecutor.execute(this);
    }

    public void process() {
        try {
            // A task cancelled while it waited in the queue does no work.
            if (isCanceled()) {
                throw new MyInterruptedException();
            }
            T res = run();
            onSuccess(res);
            onFinished();
        } catch (MyInterruptedException e) {
            e.printStackTrace();
            onCancel(e);
        } catch (BaseInteractorError error) {
            error.printStackTrace();
            onFailure(error);
            // We still notify that we are done for cleanup.
            onFinished();
        }

    }

    /**
     * Runs on the worker thread; throwing MyInterruptedException reports a cancel and throwing
     * BaseInteractorError reports a failure.
     */
    protected abstract T run() throws BaseInteractorError, MyInterruptedException;


    private void onCancel(final @NonNull MyInterruptedException ex) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCancel(ex);
            }
        });
    }

    private void onFailure(final @NonNull BaseInteractorError error) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onError(error);
            }
        });
    }


    private void onSuccess(final T result) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onResult(result);
            }
        });
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    public boolean isRunning() {
        return mIsRunning;
    }
}
