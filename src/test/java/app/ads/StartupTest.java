/*
 * Tests what the home activity does at start: the permission flow with its rationale dialog, the
 * shortcut scheduled once permissions are held, the data commit, and how messages reach the
 * presenter and the handlers registered on the application. The shortcut is pinned six hours after
 * the grant or start, so tests move the main looper by hours and count pinned shortcuts.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.MainActivity;
import com.pupu.cool.freeze2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Two results each, one per requested permission.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    private MainApp app;

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void permissionFlowIsDeniedThenGrantedToTheScheduledShortcut() {
        // A due rationale for the first permission makes setup show a dialog before any request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PermissionRequester.PERMISSIONS[0], true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The rationale is due: turned down, nothing is asked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the dialog requests nothing at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Without a rationale the flow asks straight away, storage then phone state.
        activity.requestPermissionsFlow(null);
        // Both permissions are asked in one request, in the order of the shared array.
        assertArrayEquals(PermissionRequester.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1, PermissionRequester.PERMISSIONS, DENIED);
        // After a denial, even seven hours bring no shortcut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(7));
        assertTrue(pinnedShortcuts().isEmpty());

        // The grant is also given to the shadow so permission checks agree with the result.
        shadowOf(app).grantPermissions(PermissionRequester.PERMISSIONS);
        activity.onRequestPermissionsResult(1, PermissionRequester.PERMISSIONS, GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        // Five hours after the grant there is still nothing; the sixth hour pins it.
        assertTrue(pinnedShortcuts().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // Exactly one shortcut is pinned.
        assertEquals(1, pinnedShortcuts().size());
    }

    @Test
    public void heldPermissionsScheduleTheShortcutAtStartUnlessItIsDisabled() {
        shadowOf(app).grantPermissions(PermissionRequester.PERMISSIONS);
        ShortcutConfig config = AppFunction.FUNCTION_SHORTCUT.getConfig().getShortcutConfig();
        // The config is shared, so the finally turns it back on for later tests.
        config.enabled = false;
        try {
            Robolectric.setupActivity(MainActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(7));
            assertTrue(pinnedShortcuts().isEmpty());
        } finally {
            config.enabled = true;
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Permissions already held mean the flow asks for nothing and goes straight to scheduling.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(6));
        assertEquals(1, pinnedShortcuts().size());
    }

    @Test
    public void commitDataFlushesTheRecorderAndAsksForABackup() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        EventEntry entry = new EventEntry();
        entry.setCategory("home");
        entry.setAction("open");
        entry.setLabel("menu");
        app.getEventRecorder().record(entry);
        // The commit writes the entry as one tab-separated line of category, action and label.
        activity.commitData();
        assertTrue(Files.readAllLines(new File(app.getFilesDir(), "events.log").toPath()).contains("home\topen\tmenu"));
        // The commit also marks backup data as changed.
        assertTrue(shadowOf(new BackupManager(app)).isDataChanged());
    }

    @Test
    public void messagesReachThePresenterAndTheHostsHandlersInTurn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TemperatureChartView chart = (TemperatureChartView) ((ViewGroup) activity.findViewById(R.id.chart_container)).getChildAt(0);
        int points = chart.values.size();
        // Messages go by resource id; one refresh message adds one chart point.
        activity.sendEmptyMessage(R.id.msg_app_main_refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(points + 1, chart.values.size());
        // A newer delayed message replaces the pending one, a removed one never comes.
        activity.sendDelayedMessage(R.id.msg_app_main_refresh, 1000);
        // The second send replaces the first, so one point arrives after one second.
        activity.sendDelayedMessage(R.id.msg_app_main_refresh, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(points + 2, chart.values.size());
        // A removed message never arrives, even ten seconds on.
        activity.removeMessage(R.id.msg_app_main_refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(points + 2, chart.values.size());
        activity.sendEmptyMessage(R.id.msg_app_main_refresh);
        // Finishing before the looper runs drops the queued refresh.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(points + 2, chart.values.size());

        List<String> reached = new ArrayList<>();
        // Handlers are called in the order added; the first marks the message as ended, so the
        // second is skipped.
        app.addHandler(recording(reached, "first", true));
        app.addHandler(recording(reached, "second", false));
        app.postMessage(Message.obtain(null, R.id.msg_ad_common_scene_loaded));
        shadowOf(Looper.getMainLooper()).idle();
        // One call only, that of the first handler.
        assertEquals(1, reached.size());
        assertFalse(reached.contains("second"));
    }

    /**
     * A main-looper handler that records its name and, when ends is set, stamps the message with
     * the end marker in arg1.
     */
    private static Handler recording(List<String> reached, String name, boolean ends) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reached.add(name);
                if (ends) {
                    msg.arg1 = R.id.msg_mob_message_end;
                }
            }
        };
    }

    private List<?> pinnedShortcuts() {
        // Pinned shortcuts are read from the system shortcut service of the app.
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }
}
