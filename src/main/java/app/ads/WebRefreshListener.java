/*
 * Refresh-button handler that reloads the current page in the interstitial's web view.
 */
package app.ads;

import android.view.View;

class WebRefreshListener implements View.OnClickListener {
    final WebInterstitialActivity activity;

    WebRefreshListener(WebInterstitialActivity webInterstitialActivity) {
        this.activity = webInterstitialActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.reload();
    }
}
