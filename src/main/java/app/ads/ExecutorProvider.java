package app.ads;

import java.util.concurrent.Executor;

/**
 * A source of executors for the main thread and background work, plus a worker thread.
 */
public interface ExecutorProvider {
    Executor getMainExecutor();

    void execute(Runnable runnable);

    Executor getBackgroundExecutor();

    Thread getWorkerThread();
}
