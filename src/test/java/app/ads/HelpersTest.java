/*
 * Checks three shared helpers under Robolectric: the executor pair that splits work between a
 * single background worker and the main looper, the resumed-activity counter behind the foreground
 * check together with the package lookups for label, icon and APK size, and the locale check of
 * the font singleton. Each test drives the helper through the framework and reads its answer back,
 * idling the main looper wherever posted work must run first.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void executorsRunWorkInOrderOnOneWorkerAndMainWorkOnTheMainLooper() throws Exception {
        AppExecutors executors = new AppExecutors();
        // A copy-on-write list because the worker thread adds to it while the test thread reads
        // it; the latch of two lets the test wait for both tasks without sleeping.
        List<Object> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        executors.execute(() -> {
            seen.add(Thread.currentThread());
            done.countDown();
        });
        executors.getBackgroundExecutor().execute(() -> {
            seen.add(Thread.currentThread());
            done.countDown();
        });
        // The five-second bound keeps a stalled worker from hanging the run; false means the
        // worker never ran both tasks.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Both submission paths landing on the same thread show that they share one worker, so
        // work runs in submission order on it.
        assertSame(seen.get(0), seen.get(1));
        assertSame(executors.getWorkerThread(), seen.get(0));

        executors.getMainExecutor().execute(() -> seen.add(Looper.myLooper()));
        executors.postToMain(() -> seen.add(Looper.myLooper()));
        // Main-looper work is queued rather than run inline, so indices 2 and 3 exist only once
        // the paused looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper(), seen.get(2));
        assertEquals(Looper.getMainLooper(), seen.get(3));
    }

    @Test
    public void appUtilsFollowTheResumedActivitiesAndAnswerForPackages() throws Exception {
        // Activities of earlier tests in this process were never paused.
        AppUtils.activeCount.set(0);
        // setup drives create, start and resume, which must lift the counter above zero.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppUtils.isAppInForeground());
        controller.pause();
        assertFalse(AppUtils.isAppInForeground());

        MainActivity activity = controller.get();
        // Installs one fake package with a 2048-byte APK under the temporary folder; its label is
        // expected to be the last dotted part of the name.
        TestSupport.runApps(activity, folder.getRoot(), new String[] {"com.example.alpha"}, new long[] {2048});
        assertEquals("alpha", AppUtils.getAppLabel(activity, "com.example.alpha"));
        assertNotNull(AppUtils.getAppIcon(activity, "com.example.alpha"));
        assertEquals(2048, AppUtils.getApkSize(activity, "com.example.alpha"));
        assertNull(AppUtils.getAppLabel(activity, "com.example.missing"));
        assertNull(AppUtils.getAppIcon(activity, "com.example.missing"));
        // An unknown package gives a null label and icon and a size of zero rather than an
        // exception.
        assertEquals(0, AppUtils.getApkSize(activity, "com.example.missing"));
    }

    @Test
    public void fontManagerFollowsTheLocale() {
        FontManager fonts = FontManager.getInstance(RuntimeEnvironment.getApplication());
        // The same instance answers differently after each qualifier change, so the locale is read
        // on every call instead of being held from creation.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertTrue(fonts.isEnglishLocale());
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertFalse(fonts.isEnglishLocale());
    }
}
