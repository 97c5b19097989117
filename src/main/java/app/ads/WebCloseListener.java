/*
 * Close-button handler that finishes the interstitial activity without posting the closed message
 * that notifyClosed sends.
 */
package app.ads;

import android.view.View;

class WebCloseListener implements View.OnClickListener {
    final WebInterstitialActivity activity;

    WebCloseListener(WebInterstitialActivity webInterstitialActivity) {
        this.activity = webInterstitialActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
