/*
 * Work runs on the AppExecutors worker, and results come back through postToMain. result is
 * therefore written, and the observer called, only on the main thread. Until the first scan
 * finishes, getResult returns an empty MemoryScanResult. The observer is looked up when the work
 * ends, so an event that finishes while a non-observer screen is current is dropped.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Set;

/**
 * Scans the running app processes and kills the chosen ones, both on AppExecutors' worker. Each
 * ends with its event, sent on the main thread to the host's current context when that is an
 * EventObserver.
 */
public class MemoryManager implements EventSource {
    private final AppExecutors executors = new AppExecutors();
    private MemoryScanResult result = new MemoryScanResult();

    /**
     * The manager scans for itself.
     */
    public MemoryManager getScanner() {
        return this;
    }

    /**
     * The last finished scan.
     */
    public MemoryScanResult getResult() {
        return result;
    }

    /**
     * Lists the running app processes, the app's own left out.
     */
    public void scan(Context context) {
        // The application context is captured so that the worker does not hold the calling
        // activity.
        Context app = context.getApplicationContext();
        executors.execute(() -> {
            // A fresh result is filled off the main thread and swapped in whole, so readers on the
            // main thread never see a half-built list.
            MemoryScanResult scanned = new MemoryScanResult();
            for (ActivityManager.RunningAppProcessInfo process : activityManager(app).getRunningAppProcesses()) {
                String packageName = process.processName;
                // processName serves as the package name here; only the app's own process name is
                // skipped.
                if (!packageName.equals(app.getPackageName())) {
                    scanned.add(new ProcessInfo(AppUtils.getAppLabel(app, packageName), packageName,
                            AppUtils.getAppIcon(app, packageName), AppUtils.getApkSize(app, packageName)));
                }
            }
            executors.postToMain(() -> {
                result = scanned;
                notifyObserver(new MemoryScanEvent(0));
            });
        });
    }

    /**
     * Kills the background processes of each package; no packages cleans nothing.
     */
    public void clean(Context context, Set<String> packages) {
        Context app = context.getApplicationContext();
        executors.execute(() -> {
            // A null set still ends with a MemoryCleanEvent.
            if (packages != null) {
                for (String packageName : packages) {
                    activityManager(app).killBackgroundProcesses(packageName);
                }
            }
            executors.postToMain(() -> notifyObserver(new MemoryCleanEvent(0)));
        });
    }

    private static ActivityManager activityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private void notifyObserver(Event event) {
        Context current = AppHost.getInstance().getCurrentContext();
        // A current context that is not an EventObserver, or no context at all, gets nothing.
        if (current instanceof EventObserver) {
            ((EventObserver) current).onEvent(event, this, null);
        }
    }
}
