/*
 * Runs interactors one at a time on a single named worker thread and keeps only the newest
 * submission live. Each execute first cancels every task submitted earlier, then queues a
 * CancellableTask that calls the interactor's process. Cancelling only sets the interactor's flag,
 * so a task still queued skips its work and posts onCancel, while one already running goes on
 * unless its run checks the flag.
 */
package net.galtaro.executor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SingleThreadBackgroundExecutor implements IExecutor {

    /**
     * Static, so it is shared by every instance: executing on one executor also cancels tasks
     * submitted through any other.
     */
    private static final List<Future> sTasks = new ArrayList<>();
    private final ExecutorService mThreadPoolExecutor;

    public SingleThreadBackgroundExecutor() {
        mThreadPoolExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {

            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "Thread in SingleThreadExecutor");
            }
        });

    }


    @Override
    public void execute(BaseInteractor interactor) {
        // Example: execute(A) then execute(B) before A starts; A is flagged canceled, so the
        // worker's process for A posts onCancel and B then runs normally.
        if (!sTasks.isEmpty()) {
            for (Future task: sTasks) {
                task.cancel(true);
            }
            sTasks.clear();
        }
        CancellableTask task = new CancellableTask(interactor);
        mThreadPoolExecutor.execute(task);
        sTasks.add(task);
    }

    /**
     * Adapts an interactor to RunnableFuture for the list above; get returns null at once without
     * waiting, and cancel always reports success.
     */
    private static class CancellableTask implements RunnableFuture<Void> {

        final BaseInteractor mInteractor;

        CancellableTask(BaseInteractor interactor) {
            mInteractor = interactor;
        }

        @Override
        public Void get() throws InterruptedException, ExecutionException {
            return null;
        }

        @Override
        public Void get(long timeout, @NonNull TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return null;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            mInteractor.cancel();
            return true;
        }

        @Override
        public boolean isCancelled() {
            return mInteractor.isCanceled();
        }

        @Override
        public boolean isDone() {
            return !mInteractor.isRunning();
        }

        @Override
        public void run() {
            mInteractor.process();
        }
    }

}
