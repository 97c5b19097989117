/*
 * Supplies an executor for the main thread and a single background thread, so background tasks run
 * one at a time in submission order. The thread factory and the main executor both receive this
 * instance. workerThread is volatile, so a value written on one thread is visible to readers on
 * other threads.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AppExecutors implements ExecutorProvider {
    private final ExecutorService executorService;
    private final Executor mainExecutor;
    private final ThreadFactory threadFactory;
    private final Handler mainHandler;
    volatile Thread workerThread;

    public AppExecutors() {
        this.mainHandler = new Handler(Looper.getMainLooper());//handler on main thread
        this.mainExecutor = new MainThreadExecutor(this);
        this.threadFactory = new WorkerThreadFactory(this);
        // A single-thread pool: a task queued while another is running waits for it, so one long
        // task delays every later one.
        this.executorService = Executors.newSingleThreadExecutor(this.threadFactory);
    }

    // Queues the runnable on the main looper, so it runs later and never inline, even when called
    // from the main thread.
    public void postToMain(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    @Override
    public Executor getMainExecutor() {
        return this.mainExecutor;
    }

    @Override
    public void execute(Runnable runnable) {
        this.executorService.execute(runnable);
    }

    @Override
    public Executor getBackgroundExecutor() {
        return this.executorService;
    }

    @NonNull
    @Override
    public Thread getWorkerThread() {
        return this.workerThread;
    }
}
