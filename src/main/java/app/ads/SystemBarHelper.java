/*
 * Holds one static helper that sets an activity's status bar to the main theme colour resource.
 */
package app.ads;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.pupu.cool.freeze2.R;

public class SystemBarHelper {
    /**
     * Gives the status bar the theme colour.
     */
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.main_theme_color));
    }
}
