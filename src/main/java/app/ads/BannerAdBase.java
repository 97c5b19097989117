/*
 * Wraps one Dialog built on the given context. setAdView puts the ad's view into it and enables
 * show; dismiss is passed on whether or not the dialog was shown.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * An ad shown in a dialog over the current screen; it shows only once it has a view.
 */
public abstract class BannerAdBase {
    protected Context context;
    private final Dialog dialog;
    private boolean hasView;

    public BannerAdBase(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
    }

    public void setAdView(View view) {
        dialog.setContentView(view);
        hasView = true;
    }

    public void show() {
        // Before setAdView this does nothing.
        if (hasView) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
