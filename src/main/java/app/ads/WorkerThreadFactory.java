/*
 * Each thread it makes is named app-worker and overwrites AppExecutors.workerThread, so the field
 * always points at the newest one made.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the worker thread and stores it in AppExecutors.workerThread.
 */
class WorkerThreadFactory implements ThreadFactory {
    private final AppExecutors appExecutors;

    WorkerThreadFactory(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "app-worker");
        appExecutors.workerThread = thread;
        return thread;
    }
}
