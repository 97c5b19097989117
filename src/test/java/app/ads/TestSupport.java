/*
 * Helpers for Robolectric tests. idleUntil drives the paused main looper and real time together
 * until a condition holds. firebaseLogs reads back what FirebaseAnalytics wrote to the log under
 * its tag. runApps fakes installed packages and running processes through the shadow
 * PackageManager and ActivityManager of the given context, and it leaves the APK files it creates
 * in dir.
 */
package app.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

final class TestSupport {

    /**
     * Runs the main looper on in 10 ms steps until the condition holds, while background threads
     * (the app's worker, Lottie's loader) run.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, which is about 5 s of looper time plus 5 s of real sleep, before
        // giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // idleFor only advances the main looper's clock, so the real sleep is what gives
            // background threads time to post their results.
            Thread.sleep(10);
        }
        // A condition that is still false after the last round fails the test here instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The lines the FirebaseAnalytics stand-in logged that contain the text.
     */
    static List<String> firebaseLogs(String text) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg)
                .filter(msg -> msg.contains(text)).collect(Collectors.toList());
    }

    /**
     * Installs each package, labelled with its last name part and an APK of the given size, and
     * runs one process of each beside the app's own.
     */
    static void runApps(Context app, File dir, String[] packages, long[] apkSizes) throws IOException {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()}));
        for (int i = 0; i < packages.length; i++) {
            File apk = new File(dir, packages[i] + ".apk");
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                // packages and apkSizes must be the same length. setLength makes the file exactly
                // that many bytes, so the length read from sourceDir is the requested APK size.
                file.setLength(apkSizes[i]);
            }
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packages[i];
            info.applicationInfo.sourceDir = apk.getPath();
            // For example, com.example.chess gets the label chess, while a name with no dot keeps
            // all of it because lastIndexOf gives -1.
            info.applicationInfo.nonLocalizedLabel = packages[i].substring(packages[i].lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).installPackage(info);
            // Pids start at 2, since the app's own process holds pid 1.
            processes.add(new ActivityManager.RunningAppProcessInfo(packages[i], i + 2, new String[] {packages[i]}));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }
}
