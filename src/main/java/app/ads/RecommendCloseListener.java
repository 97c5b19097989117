/*
 * Close-button handler that dismisses its banner, which also reports the close to the banner's
 * listener.
 */
package app.ads;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
    final RecommendBannerAd ad;

    RecommendCloseListener(RecommendBannerAd recommendBannerAd) {
        this.ad = recommendBannerAd;
    }

    @Override
    public void onClick(View view) {
        this.ad.dismiss();
    }
}
