/*
 * Forward-button handler that moves the interstitial's web view one page forward in its history.
 */
package app.ads;

import android.view.View;

class WebForwardListener implements View.OnClickListener {
    final WebInterstitialActivity activity;

    WebForwardListener(WebInterstitialActivity webInterstitialActivity) {
        this.activity = webInterstitialActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.goForward();
    }
}
