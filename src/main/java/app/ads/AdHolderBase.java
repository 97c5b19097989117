/*
 * Base for the per-scene object that AdLoader passes to a provider. It turns the arriving NativeAd
 * into a view and keeps both, so later readers such as AdTrigger.get can pick them up.
 */
package app.ads;

import android.os.Message;
import android.view.View;

import com.pupu.cool.freeze2.R;

/**
 * Holds one placement's loaded ad. When the ad arrives it gets its card (FbNativeCardAd for a
 * facebook ad, CommonCardAd otherwise), the fill is recorded and the host is told that the
 * scene has loaded.
 */
public abstract class AdHolderBase implements AdResult {
    protected final AppHost appHost;
    protected final AdConfig config;
    private NativeAd nativeAd;
    private View adView;

    public AdHolderBase(AppHost appHost, AdConfig config) {
        this.appHost = appHost;
        this.config = config;
    }

    protected abstract String getPlacementName();

    public void onAdLoaded(NativeAd ad) {
        CardAdBase card = ad.getAdType() == AdType.FACEBOOK_NATIVE ? new FbNativeCardAd(appHost) : new CommonCardAd(appHost);
        card.bindAd(ad);
        // Both fields are set before the message is posted, so a handler reacting to the loaded
        // message finds getNativeAd and getAdView already filled.
        nativeAd = ad;
        adView = card;
        String sceneName = config.getScene().getName();
        AnalyticsRecorder.recordFilled(appHost, sceneName, ad.getAdType(), "native");
        Message msg = Message.obtain();
        // The scene name in obj tells receivers which scene loaded, e.g. memory_scanned.
        msg.what = R.id.msg_ad_common_scene_loaded;
        msg.obj = sceneName;
        appHost.postMessage(msg);
    }

    /**
     * Null until the ad has arrived.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public View getAdView() {
        return adView;
    }
}
