package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MainActivity;
import com.pupu.cool.freeze2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The README's start command: launches the app and prints what its home screen shows.
     */
    @Test
    public void appStartsToItsHomeScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.findViewById(android.R.id.content);
        System.out.println("Home screen of " + activity.getApplication().getClass().getName());
        print(root);

        assertEquals("CPU Cooler", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("CPU", ((RingProgressView) ((ViewGroup) activity.findViewById(R.id.ring1)).getChildAt(0)).desc);
        assertEquals("RAM", ((RingProgressView) ((ViewGroup) activity.findViewById(R.id.ring2)).getChildAt(0)).desc);
        assertEquals(activity.getString(R.string.auto_clean_tip), ((TextView) activity.findViewById(R.id.tv_main_tip)).getText().toString());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text \"" + ((TextView) view).getText() + "\"" + (id.isEmpty() ? "" : " (" + id + ")"));
        } else if (view instanceof RingProgressView) {
            System.out.println("  gauge " + ((RingProgressView) view).desc + " " + ((RingProgressView) view).title);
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
}
