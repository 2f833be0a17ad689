package net.galtaro.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the interactors' results on the main thread.
 */
public class MainThreadExecutorImpl implements MainThreadExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
