/*
 * Tests the memory-cleaning result screen with an activity-manager shadow that records killed
 * packages instead of killing them. The screen takes the chosen packages and a size text as
 * extras, kills each package, shows the released size, plays an animation and then shows the
 * results with an interstitial and an ad card. It sets the memory-booster interval flag, which is
 * cleared again within five minutes, and it handles the back key, the back image and the
 * auto-clean card.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MemoryBoostedActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.pupu.cool.freeze2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryCleanTest.KillRecordingActivityManager.class)
public class MemoryCleanTest {
    private MainApp app;

    /**
     * Records every package whose background processes are killed.
     */
    @Implements(ActivityManager.class)
    public static class KillRecordingActivityManager extends ShadowActivityManager {
        /**
         * Static so the shadow and the test see one set, and concurrent since the kills need not
         * come from the test thread; it outlives each test, hence the clearing in setUp.
         */
        static final Set<String> killed = ConcurrentHashMap.newKeySet();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Only records the name, so no process is touched and duplicates collapse.
            killed.add(packageName);
        }
    }

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
        // Cleared per test so kills from an earlier screen never count.
        KillRecordingActivityManager.killed.clear();
    }

    @Test
    public void cleanKillsTheChosenAppsAndShowsWhatWasReleased() throws Exception {
        // A HashSet because the extra is read as a serializable set, and the later assert compares
        // it with the recorded kills.
        HashSet<String> packages = new HashSet<>(Arrays.asList("com.example.alpha", "com.example.beta"));
        Intent intent = new Intent(app, MemoryBoostedActivity.class)
                .putExtra("selectmemorychooseset", packages)
                .putExtra("selectmemorysize", "1.63MB");
        MemoryBoostedActivity activity = Robolectric.buildActivity(MemoryBoostedActivity.class, intent).setup().get();
        TextView released = activity.findViewById(R.id.tv_released);
        // Waits on the shown text rather than a fixed time; the size is passed through unchanged,
        // not recomputed.
        TestSupport.idleUntil(() -> "1.63MB".contentEquals(released.getText()));
        assertEquals(packages, KillRecordingActivityManager.killed);
        // The clean itself raises the interval flag the home screen reads.
        assertTrue(Prefs.getInstance().getBoolean("memoryBoosterInterval"));

        // When the animation ends the results and the interstitial show; the ad card is in place.
        LottieAnimationView animation = activity.findViewById(R.id.lottie_animation_view);
        // The composition loads asynchronously, and the animation can end only once it exists.
        TestSupport.idleUntil(() -> animation.getComposition() != null);
        // Two seconds take the animation to its end, which reveals the results and the
        // interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_result_files).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.advert_container)).getChildCount());

        // Five minutes later the interval flag is back to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(Prefs.getInstance().getBoolean("memoryBoosterInterval"));
    }

    @Test
    public void withoutExtrasItOpensCleaningNothingAndTheBackKeyStopsTheAnimation() throws Exception {
        // Frames run only as the clock moves, so the animation is still playing at the back key.
        ShadowChoreographer.setPaused(true);
        // Without extras the screen still opens and animates, with nothing chosen.
        MemoryBoostedActivity activity = Robolectric.setupActivity(MemoryBoostedActivity.class);
        LottieAnimationView animation = activity.findViewById(R.id.lottie_animation_view);
        TestSupport.idleUntil(animation::isAnimating);
        // No packages were passed, so nothing is killed.
        assertTrue(KillRecordingActivityManager.killed.isEmpty());

        // Back both cancels the animation and finishes the screen.
        activity.onBackPressed();
        assertFalse(animation.isAnimating());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoCleanButtonTurnsItOnAndTheBackImageCloses() {
        MemoryBoostedActivity activity = Robolectric.setupActivity(MemoryBoostedActivity.class);
        View card = activity.findViewById(R.id.item_smart_cool_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The prompt flag is set first so the click can be seen clearing it.
        Prefs.getInstance().putBoolean("auto_clean_prompt", true);
        activity.findViewById(R.id.tv_auto_button).performClick();
        // One second lets the card collapse to a vertical scale of zero and the toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.getSettings().isAutoCleanEnabled());
        assertFalse(Prefs.getInstance().getBoolean("auto_clean_prompt"));
        assertEquals(0f, card.getScaleY(), 1e-6);
        assertEquals(activity.getString(R.string.auto_clean_tip_2), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        MemoryBoostedActivity again = Robolectric.setupActivity(MemoryBoostedActivity.class);
        // With auto-clean now on, a new screen hides the card from the start.
        assertEquals(View.GONE, again.findViewById(R.id.item_smart_cool_layout).getVisibility());
    }
}
