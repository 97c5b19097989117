/*
 * Back-button handler that moves the interstitial's web view one page back in its history.
 */
package app.ads;

import android.view.View;

class WebBackListener implements View.OnClickListener {
    final WebInterstitialActivity activity;

    WebBackListener(WebInterstitialActivity webInterstitialActivity) {
        this.activity = webInterstitialActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.goBack();
    }
}
