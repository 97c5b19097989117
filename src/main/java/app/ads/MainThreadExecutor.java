/*
 * Adapts AppExecutors.postToMain to the Executor interface, so code that takes an Executor can run
 * work on the main thread.
 */
package app.ads;

import java.util.concurrent.Executor;

/**
 * Runs each task on the main looper.
 */
class MainThreadExecutor implements Executor {
    private final AppExecutors appExecutors;

    MainThreadExecutor(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    @Override
    public void execute(Runnable runnable) {
        appExecutors.postToMain(runnable);
    }
}
