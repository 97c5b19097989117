/*
 * One-shot pre-draw hook that reports the banner's ad as shown.
 */
package app.ads;

import android.view.ViewTreeObserver;

class RecommendPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RecommendBannerAd ad;

    RecommendPreDrawListener(RecommendBannerAd recommendBannerAd) {
        this.ad = recommendBannerAd;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means the report is made only once; returning false cancels this
        // drawing pass.
        ad.adView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (ad.adListener != null) {
            ad.adListener.onAdShown(ad.nativeAd);
        }
        return false;
    }
}
