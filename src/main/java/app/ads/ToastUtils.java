/*
 * Shows short toasts through the app context that AppHost supplies.
 */
package app.ads;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(AppHost.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
