/*
 * Banner that wraps an ad result's view in a recommendation card with a score line and a close
 * button. bindAd builds the card, and a pre-draw listener reports the first showing. The close
 * button calls dismiss, which reports the close; release tears down the same way without telling
 * the listener.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pupu.cool.freeze2.R;

import java.util.Random;

public class RecommendBannerAd extends BannerAdBase {
    NativeAd nativeAd;
    AdStateListener adListener;
    View adView;
    private FrameLayout adContainer;

    public RecommendBannerAd(Context context) {
        super(context);
    }

    public void setAdListener(AdStateListener listener) {
        this.adListener = listener;
    }

    public void bindAd(NativeAd nativeAd, AdResult adResult) {
        // A null ad leaves any earlier binding in place.
        if (nativeAd == null) {
            return;
        }
        this.nativeAd = nativeAd;
        this.adView = View.inflate(this.context, R.layout.adv_banner_to_interstitial, null);
        this.adContainer = this.adView.findViewById(R.id.layout_ad_container);

        int baseScore = 98;
        // nextInt(10) gives 0 to 9, so the score ranges from 89 to 98; a draw of 3 yields "95"
        // followed by the recommend text.
        baseScore -= new Random().nextInt(10);
        String scoreStr = baseScore + TextHelper.getString(context, R.string.ad_user_recommend);
        TextView tvScore = adView.findViewById(R.id.tv_recommend_title);
        tvScore.setText(scoreStr);
        try {
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            View adv = adResult.getAdView();
            if (adv != null) {
                // A view can have only one parent, so it is detached from any earlier container
                // before being added; otherwise addView would throw.
                ViewParent parent = adv.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adv);
                }
                adContainer.addView(adv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvClose = adView.findViewById(R.id.tv_close);
        tvClose.setText(TextHelper.getString(context, R.string.ad_close));
        tvClose.setOnClickListener(new RecommendCloseListener(this));
        // Fires before the first draw to report the ad as shown.
        this.adView.getViewTreeObserver().addOnPreDrawListener(new RecommendPreDrawListener(this));
        setAdView(adView);
    }

    @Override
    public void dismiss() {
        // The listener is told before the views are cleared, and nativeAd stays set.
        super.dismiss();
        if (adListener != null) {
            adListener.onAdClosed(nativeAd);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        adView = null;
    }

    public void release() {
        // Same teardown as dismiss, without the onAdClosed call.
        super.dismiss();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        adView = null;
    }
}
