/*
 * Robolectric tests for event recording: AnalyticsRecorder reaching Firebase and the events file,
 * failure-reason labels, the short event names FirebaseTracker derives, the channel user
 * properties read from the stored referrer, and the dev-flag log. Firebase calls are read back
 * through TestSupport.firebaseLogs, after idling the main looper where recording is posted.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private MainApp app;

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void recordReachesFirebaseAndTheRecordersFileOnPause() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        // The event is recorded after the first pause, so the second pause below is what puts it
        // in events.log.
        AnalyticsRecorder.recordShow(app, "ad", AdType.FACEBOOK_NATIVE, "interstitial");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.firebaseLogs("logEvent ad_show_event ").get(0).contains("label=ad_facebook_native_interstitial_show"));
        // Besides the generic show event, a short-named one is logged: facebook becomes fb and
        // interstitial becomes in.
        assertEquals(1, TestSupport.firebaseLogs("logEvent ad_fb_native_in_show ").size());

        Robolectric.buildActivity(MainActivity.class).setup().pause();
        List<String> lines = Files.readAllLines(new File(app.getFilesDir(), "events.log").toPath());
        // File lines are category, action and label separated by tabs.
        assertTrue(lines.contains("ad\tshow\tad_facebook_native_interstitial_show"));
    }

    @Test
    public void onlyAReasonOtherThanMinus49IsAppended() {
        AnalyticsRecorder.recordLoadEffective(app, "ad", "card", -49);
        AnalyticsRecorder.recordFail(app, "ad", AdType.ADMOB_NATIVE, "native", 7);
        shadowOf(Looper.getMainLooper()).idle();
        // With -49 the label ends at load_effective with no reason. Any other reason is appended
        // in brackets, so 7 becomes _fail_(7).
        assertTrue(TestSupport.firebaseLogs("logEvent ad_request_event ").get(0).contains("label=ad_card_load_effective,"));
        assertTrue(TestSupport.firebaseLogs("logEvent ad_fail_event ").get(0).contains("label=ad_admob_native_native_fail_(7)"));
    }

    @Test
    public void shortNamesShortenKnownNetworksAndCutAt40() {
        FirebaseTracker tracker = new FirebaseTracker(app);
        tracker.logAdEvent("ad", "show", "ad_facebook_interstitial_show", null);
        tracker.logAdEvent("ad", "show", "ad_unity_native_show", null);
        tracker.logEvent("home", "open", "a_label_long_enough_to_pass_forty_characters");
        tracker.logAdEvent("ad", "show", null, null);
        // All three ad shows reach Firebase, the one without a label too.
        assertEquals(3, TestSupport.firebaseLogs("logEvent ad_show_event ").size());
        // The facebook interstitial show gets the short event ad_fb_in_show, while the unity show
        // gets none.
        assertEquals(1, TestSupport.firebaseLogs("logEvent ad_fb_in_show ").size());
        assertTrue(TestSupport.firebaseLogs("logEvent ad_unity").isEmpty());
        // Non-ad events join category, action and label with underscores and are cut to 40
        // characters, here ending in fo.
        assertEquals(1, TestSupport.firebaseLogs("logEvent home_open_a_label_long_enough_to_pass_fo ").size());
    }

    @Test
    public void channelsComeFromTheStoredReferrer() {
        new FirebaseTracker(app).logEvent("home", "open", "menu");
        // Without a stored referrer both channels are set empty.
        assertTrue(TestSupport.firebaseLogs("setUserProperty ch=").contains("setUserProperty ch="));
        assertTrue(TestSupport.firebaseLogs("setUserProperty ch_sub=").contains("setUserProperty ch_sub="));
        // Storing an encoded referrer under referrer_ga and building a new tracker switches both
        // channels to the decoded values.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("referrer_ga", "utm_source%3Dgoogle%26utm_medium%3Dcpc").commit();
        new FirebaseTracker(app).logEvent("home", "open", "menu");
        assertTrue(TestSupport.firebaseLogs("setUserProperty ch=google").contains("setUserProperty ch=google"));
        assertTrue(TestSupport.firebaseLogs("setUserProperty ch_sub=cpc").contains("setUserProperty ch_sub=cpc"));

        Map<String, String> params = ReferrerParser.parse("utm_source=fb");
        assertEquals("fb", ReferrerParser.getChannel(params));
        // A referrer without utm_medium gives an empty sub-channel.
        assertEquals("", ReferrerParser.getSubChannel(params));
    }

    @Test
    public void trackerLogsToTheLogOnlyWithTheDevFlag() {
        new FirebaseTracker(app).logEvent("home", "open", "menu");
        // Without the dev flag, nothing is written to the Android log under this tag.
        assertTrue(ShadowLog.getLogsForTag("FireBaseAnalyticsImpl").isEmpty());
        Prefs.getInstance().putBoolean("dev", true);
        new FirebaseTracker(app).logEvent("home", "open", "menu");
        // With dev set in Prefs, the event is logged as category, action and label joined by
        // vertical bars.
        assertEquals("home | open | menu", ShadowLog.getLogsForTag("FireBaseAnalyticsImpl").get(0).msg);
    }
}
