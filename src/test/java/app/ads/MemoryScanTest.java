/*
 * Tests the running-apps scan screen and its list adapter. The scan lists the installed packages,
 * leaving the app itself out, between a select-all header and a footer; a row click toggles its
 * package, and the boost button passes the chosen packages and their summed size to the clean
 * screen. The adapter test walks the rules linking rows and header directly, building fresh views
 * on every call because the selection lives in the adapter, not in the views.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.MemoryBoostedActivity;
import com.MemoryBoosterActivity;
import com.pupu.cool.freeze2.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryScanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainApp app;

    @Before
    public void setUp() {
        app = (MainApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void scanListsTheRunningAppsAndBoostsTheChosenOnes() throws Exception {
        // Sizes are 1572864 bytes, 1.5 × 1048576 or 1.5 MB, and 131072 bytes, 0.125 MB.
        TestSupport.runApps(app, folder.getRoot(), new String[] {"com.example.alpha", "com.example.beta"}, new long[] {1572864, 131072});
        ActivityController<MemoryBoosterActivity> controller = Robolectric.buildActivity(MemoryBoosterActivity.class).setup();
        MemoryBoosterActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_processes);
        // Both the list and the ad card load later, so the test idles until both are there.
        TestSupport.idleUntil(() -> list.getAdapter() != null && ((ViewGroup) activity.findViewById(R.id.advert_container)).getChildCount() == 1);

        // The header, the two apps (the app itself left out) and the footer.
        assertEquals(4, list.getAdapter().getCount());
        // Row views are built straight from the adapter, so no layout pass is needed.
        View header = row(list, 0);
        assertEquals("Running apps", text(header, R.id.tv_process_title));
        // The header counts chosen apps, none at first.
        assertEquals("0", text(header, R.id.tv_process_number));
        View alpha = row(list, 1);
        assertEquals("alpha", text(alpha, R.id.tv_name));
        assertEquals("com.example.alpha", text(alpha, R.id.tv_packname));
        // 1572864 / 1048576 = 1.5, shown as "1.5MB".
        assertEquals("1.5MB", text(alpha, R.id.tv_process_number));

        alpha.findViewById(R.id.rl_process_child_item).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The selected size is the sum over the chosen rows, here only alpha.
        assertEquals("1.5MB", ((TextView) activity.findViewById(R.id.tv_selected_size)).getText().toString());
        activity.findViewById(R.id.btn_boost).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryBoostedActivity.class.getName(), started.getComponent().getClassName());
        // Only the clicked package is passed, as a set.
        assertEquals(Collections.singleton("com.example.alpha"), started.getSerializableExtra("selectmemorychooseset"));
        assertEquals("1.5MB", started.getStringExtra("selectmemorysize"));
        assertTrue(activity.isFinishing());

        // Destroying the screen releases its scene's ad view.
        controller.destroy();
        assertNull(app.getAdLoader().getAdView(AdScene.MEMORY_SCANNED));
    }

    @Test
    public void selectionRulesKeepThePackagesAndTheHeaderRight() {
        MemoryBoosterActivity activity = Robolectric.setupActivity(MemoryBoosterActivity.class);
        // One sized row and two of zero bytes, so selection works the same whatever the size.
        List<ProcessInfo> processes = new ArrayList<>(Arrays.asList(process("a", 131072), process("b", 0), process("c", 0)));
        // Position 0 is the header and positions 1 to 3 are a, b and c.
        ProcessGroupAdapter adapter = new ProcessGroupAdapter(activity, processes);
        ListView parent = new ListView(activity);

        // Row toggles: the packages follow the rows; some selected leaves select-all enabled.
        adapter.getView(1, null, parent).findViewById(R.id.rl_process_child_item).performClick();
        adapter.getView(2, null, parent).findViewById(R.id.rl_process_child_item).performClick();
        // Clicking b twice leaves it unchosen.
        adapter.getView(2, null, parent).findViewById(R.id.rl_process_child_item).performClick();
        assertEquals(new HashSet<>(Collections.singletonList("a")), adapter.getSelectedPackages());
        View header = adapter.getView(0, null, parent);
        // With some rows chosen, select-all is shown unselected but enabled.
        assertHeader(header, false, true);
        // The header counts one chosen app, a.
        assertEquals("1", text(header, R.id.tv_process_number));
        // 131072 / 1048576 = 0.125, shown with two places as 0.13MB.
        assertEquals("0.13MB", text(adapter.getView(1, null, parent), R.id.tv_process_number));

        // Select-all both ways.
        header.findViewById(R.id.layout_root).performClick();
        // From a partial choice, the header selects every package.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), adapter.getSelectedPackages());
        assertHeader(adapter.getView(0, null, parent), true, false);
        // From all chosen, the header clears them and select-all turns off and disabled.
        adapter.getView(0, null, parent).findViewById(R.id.layout_root).performClick();
        assertTrue(adapter.getSelectedPackages().isEmpty());
        assertHeader(adapter.getView(0, null, parent), false, false);

        // The header follows the rows: every row chosen by hand clears; one row left out selects all.
        for (int position = 1; position <= 3; position++) {
            adapter.getView(position, null, parent).findViewById(R.id.rl_process_child_item).performClick();
        }
        adapter.getView(0, null, parent).findViewById(R.id.layout_root).performClick();
        // All three chosen by hand count as all selected, so the header click clears them.
        assertTrue(adapter.getSelectedPackages().isEmpty());
        adapter.getView(0, null, parent).findViewById(R.id.layout_root).performClick();
        // Select all, then leave b out: the next header click selects all again.
        adapter.getView(2, null, parent).findViewById(R.id.rl_process_child_item).performClick();
        adapter.getView(0, null, parent).findViewById(R.id.layout_root).performClick();
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), adapter.getSelectedPackages());

        // With nothing running the header does nothing.
        ProcessGroupAdapter empty = new ProcessGroupAdapter(activity, new ArrayList<>());
        // An empty list still has the header and footer rows.
        assertEquals(2, empty.getCount());
        empty.getView(0, null, parent).findViewById(R.id.layout_root).performClick();
        assertHeader(empty.getView(0, null, parent), false, false);
        assertTrue(empty.getSelectedPackages().isEmpty());
    }

    private static ProcessInfo process(String packageName, long size) {
        // The label is the package name and there is no icon.
        return new ProcessInfo(packageName, packageName, null, size);
    }

    private static void assertHeader(View header, boolean selected, boolean enabled) {
        View selectAll = header.findViewById(R.id.iv_all_select);
        // Selected and enabled are checked separately because a partial choice shows enabled but
        // not selected.
        assertEquals(selected, selectAll.isSelected());
        assertEquals(enabled, selectAll.isEnabled());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
