/*
 * Helpers for foreground state and for installed-package information. Foreground state is a
 * counter of resumed activities that ForegroundTracker updates, once registerLifecycle has been
 * called with the Application. The package helpers look a package up in PackageManager and return
 * a default value when it is not installed.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUtils {
    static AtomicInteger activeCount = new AtomicInteger(0);//number of currently resumed activities

    /**
     * Only an Application can register lifecycle callbacks, so any other Context is ignored and
     * the counter stays at zero. Each call registers a new tracker, so calling this twice doubles
     * every change to the count.
     */
    public static void registerLifecycle(Context context) {
        if(context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
    }

    public static boolean isAppInForeground() {
        // True while at least one activity is between onResume and onPause.
        return activeCount.get() > 0;
    }

    /**
     * Returns null when the package is not installed.
     */
    public static String getAppLabel(Context context, String packageName) {
        String appLabel = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appLabel = String.valueOf(pm.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appLabel;
    }

    /**
     * Returns null when the package is not installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable appIcon = null;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appIcon = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appIcon;
    }

    /**
     * Gives the size in bytes of the file at sourceDir, the package's base APK. Returns 0 when the
     * package is not installed, and File.length also gives 0 for a path it cannot read.
     */
    public static long getApkSize(Context context, String packageName) {
        long size = 0;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            File file = new File(applicationInfo.sourceDir);
            size = file.length();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return size;
    }
}
