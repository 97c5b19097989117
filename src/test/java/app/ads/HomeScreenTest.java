/*
 * Drives the home screen under Robolectric with a fixed battery temperature and memory reading set
 * before each test, and checks what reaches the two ring gauges, the temperature chart, the tip
 * row and the drawer. A new reading lands within three seconds on the main looper, so tests idle
 * the looper for that long to see the next one. Clicks are checked through the next activity the
 * application records as started. The preference flags for the cooling and boosting intervals
 * switch the gauges to lowered readings and their targets to the result screens.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AboutActivity;
import com.CpuCooledActivity;
import com.CpuCoolerActivity;
import com.GiftActivity;
import com.MainActivity;
import com.MemoryBoostedActivity;
import com.MemoryBoosterActivity;
import com.SettingsActivity;
import com.pupu.cool.freeze2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainApp app;

    @Before
    public void setUp() {
        // The sticky battery intent carries EXTRA_TEMPERATURE in tenths of a degree, so 458
        // becomes 45.8; being sticky, it is returned at once to any later receiver registration.
        app = (MainApp) RuntimeEnvironment.getApplication();
        // A battery at 45.8 °C and 72 % of memory in use.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 458));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 280 of 1000 free gives (1000 − 280) / 1000 = 0.72 used, the figure the RAM gauge is
        // expected to show.
        memoryInfo.totalMem = 1000;
        memoryInfo.availMem = 280;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    /**
     * The README's start command: launches the app and prints what its home screen shows.
     */
    @Test
    public void appStartsToItsHomeScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling runs the first reading posted during setup, so the printed tree already holds
        // real values.
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.findViewById(android.R.id.content);
        System.out.println("Home screen of " + activity.getApplication().getClass().getName());
        // Output lists only the visible part of the screen.
        print(root);

        assertEquals("CPU Cooler", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("CPU", ((RingProgressView) ((ViewGroup) activity.findViewById(R.id.ring1)).getChildAt(0)).desc);
        assertEquals("RAM", ((RingProgressView) ((ViewGroup) activity.findViewById(R.id.ring2)).getChildAt(0)).desc);
        assertEquals(activity.getString(R.string.auto_clean_tip), ((TextView) activity.findViewById(R.id.tv_main_tip)).getText().toString());
    }

    /**
     * Walks the tree depth first; a hidden view cuts off its whole subtree. Texts print with their
     * resource entry name, gauges print as "gauge" plus desc and title, and any view with a click
     * listener prints as a control under the label found above.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id get an empty label, so their text still prints with no name after
        // it.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text \"" + ((TextView) view).getText() + "\"" + (id.isEmpty() ? "" : " (" + id + ")"));
        } else if (view instanceof RingProgressView) {
            // Reusing id reports a clickable gauge under its gauge name instead of its resource
            // name.
            id = "gauge " + ((RingProgressView) view).desc;
            System.out.println("  " + id + " " + ((RingProgressView) view).title);
        }
        if (view.hasOnClickListeners()) {
            System.out.println("  control " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void readingsReachTheGaugesAndTheChartAndComeAgain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("45℃", gauge(activity, R.id.ring1).title);
        // Progress is the temperature over 60, 45.8 / 60 ≈ 0.763, while the title drops the
        // fraction and shows 45, not 46.
        assertEquals(45.8f / 60, gauge(activity, R.id.ring1).progress, 1e-6);
        // Memory progress is the used share directly, 72 % giving 0.72.
        assertEquals("72%", gauge(activity, R.id.ring2).title);
        assertEquals(0.72f, gauge(activity, R.id.ring2).progress, 1e-6);
        // The first reading seeds eight points within a degree of it, the next appends one.
        TemperatureChartView chart = (TemperatureChartView) ((ViewGroup) activity.findViewById(R.id.chart_container)).getChildAt(0);
        // The existing comment's one degree means 45.8 ± 1, the bounds checked below.
        assertEquals(8, chart.values.size());
        for (double value : chart.values) {
            assertTrue(value >= 44.8 && value <= 46.8);
        }
        // After three seconds exactly one point is appended, and it is the raw reading, 45.8, with
        // no jitter.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(9, chart.values.size());
        assertEquals(45.8, chart.values.get(8), 1e-9);
    }

    @Test
    public void gaugesOpenTheBoostersOrTheirResultsDuringTheIntervals() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        gauge(activity, R.id.ring1).performClick();
        assertEquals(CpuCoolerActivity.class.getName(), nextStarted().getComponent().getClassName());
        gauge(activity, R.id.ring2).performClick();
        assertEquals(MemoryBoosterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the memory booster leaves a holder for the back-to-main ad scene ready.
        assertNotNull(app.getAdLoader().getHolder(AdScene.BACK_MAIN));

        Prefs.getInstance().putBoolean("cpuCoolerIntercal", true);
        Prefs.getInstance().putBoolean("memoryBoosterInterval", true);
        // With both flags set (keys used exactly as spelled), the next reading is three degrees
        // lower, 42.8 shown as 42, and memory shows 67 % instead of 72 %.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("42℃", gauge(activity, R.id.ring1).title);
        assertEquals(42.8f / 60, gauge(activity, R.id.ring1).progress, 1e-6);
        assertEquals("67%", gauge(activity, R.id.ring2).title);
        // The CPU option row follows the same flag as the gauge and opens the cooled result
        // screen.
        activity.findViewById(R.id.option_cpu).performClick();
        assertEquals(CpuCooledActivity.class.getName(), nextStarted().getComponent().getClassName());
        gauge(activity, R.id.ring2).performClick();
        assertEquals(MemoryBoostedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tipFollowsAutoCleanWhenTheScreenComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView tip = activity.findViewById(R.id.tv_main_tip);
        // With auto-clean off, the tip keeps its default colour and warning icon.
        assertEquals(activity.getColor(R.color.main_tip_text), tip.getCurrentTextColor());
        assertEquals(R.drawable.main_tip_warn, drawableOf(activity, R.id.iv_main_warn));

        app.getSettings().setAutoCleanEnabled(true);
        // The setting is read again only when the screen comes back, so the pause and resume are
        // what make the tip change.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.auto_clean_tip_2), tip.getText().toString());
        assertEquals(activity.getColor(R.color.common_white), tip.getCurrentTextColor());
        assertEquals(R.drawable.main_tip_warn_2, drawableOf(activity, R.id.iv_main_warn));
        assertEquals(R.drawable.main_tip_arrow_2, drawableOf(activity, R.id.iv_main_arrow));
        // A screen destroyed by a rotation gets no more readings.
        controller.recreate();
        // Nothing is asserted here; the test passes as long as the refresh still pending for the
        // destroyed instance runs without throwing.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void controlsOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With activity checks on, an intent that resolves to nothing is not recorded as started,
        // which is what lets the feedback row end with nothing; clearing drops the starts made
        // during setup so each click is read alone.
        shadowOf(app).checkActivities(true);
        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(R.id.main_tip_layout).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.rl_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.title_gift).performClick();
        assertEquals(GiftActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.title_weather).performClick();
        // The weather icon opens the web interstitial screen, not a browser.
        assertEquals(WebInterstitialActivity.class.getName(), nextStarted().getComponent().getClassName());
        // No mail app answers the feedback row: nothing starts.
        activity.findViewById(R.id.rl_feed_back).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void menuOpensTheDrawerAndItsSlideScalesTheContent() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View nav = activity.findViewById(R.id.nav_view);
        // A one-element array lets the anonymous listener store the latest drawer state for the
        // test to read.
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        activity.findViewById(R.id.back).performClick();
        // Opening reports settling before any frame runs, which shows the click started the drawer
        // moving.
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);

        // The drawer must be measured first so the slide handler has a 200-pixel width to work
        // from.
        nav.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        ((MainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).onDrawerSlide(nav, 0.5f);
        // The drawer's first child is the main content that the slide transforms.
        View content = drawer.getChildAt(0);
        // At offset 0.5 the content shrinks to 0.9 and moves 100 pixels, the 200-pixel width times
        // 0.5; the drawer scales to 0.85 vertically and fades to 0.8.
        assertEquals(0.9f, content.getScaleX(), 1e-6);
        assertEquals(100f, content.getTranslationX(), 1e-6);
        assertEquals(0.85f, nav.getScaleY(), 1e-6);
        assertEquals(0.8f, nav.getAlpha(), 1e-6);
    }

    @Test
    public void giftIconFollowsTheFirstPromo() {
        // The promo list is shared state behind the scene's provider, so the finally empties it
        // for later tests.
        PromoConfig promos = AdScene.TRIGGER.getProvider().getPromoConfig();
        try {
            promos.getItems().add(new GamePromo());
            // A game promo at the head gives the game icon; any other first item, here a plain
            // string, gives the gift icon. Each check builds a fresh activity so the icon is
            // chosen again.
            assertEquals(R.drawable.icon_game, drawableOf(Robolectric.setupActivity(MainActivity.class), R.id.title_gift));
            promos.getItems().add(0, "another promo");
            assertEquals(R.drawable.icon_gift, drawableOf(Robolectric.setupActivity(MainActivity.class), R.id.title_gift));
        } finally {
            promos.getItems().clear();
        }
    }

    private static RingProgressView gauge(MainActivity activity, int ring) {
        return (RingProgressView) ((ViewGroup) activity.findViewById(ring)).getChildAt(0);
    }

    private static int drawableOf(MainActivity activity, int id) {
        // Compares icons by the resource id their drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Intent nextStarted() {
        // Pops the oldest recorded start, or null when none remains.
        return shadowOf(app).getNextStartedActivity();
    }
}
