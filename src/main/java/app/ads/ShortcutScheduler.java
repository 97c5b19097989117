/*
 * schedule defers requestShortcut by the given milliseconds on a BaseHandler. requestShortcut then
 * builds the shortcut from the app context and asks the launcher to pin it.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.MainActivity;
import com.pupu.cool.freeze2.R;

/**
 * Asks the launcher, after a delay, to pin a home-screen shortcut that opens the app.
 */
public class ShortcutScheduler {

    public static void schedule(long delayMillis) {
        new BaseHandler().postDelayed(ShortcutScheduler::requestShortcut, delayMillis);
    }

    private static void requestShortcut() {
        Context context = AppHost.getInstance();
        // Shortcut intents must carry an action, hence ACTION_MAIN on the launch intent.
        Intent intent = new Intent(context, MainActivity.class).setAction(Intent.ACTION_MAIN);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "main")
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_launcher))
                .setIntent(intent)
                .build();
        // The fixed id main means every request describes the same shortcut. The null callback
        // means no notice of the outcome comes back.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
