/*
 * Connects the scenes to AdLoader and the interstitial dialogs. trigger starts a scene, get later
 * builds its RecommendBannerAd from the holder AdLoader kept, and release undoes both. AdTrigger
 * is also each banner's listener, so showing and closing become analytics records.
 */
package app.ads;

import android.content.Intent;

import com.pupu.cool.freeze2.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Starts the ad scenes: LEFT_SWIPE_WEB opens the web ad page, the others load their ad. It shows
 * a scene's interstitial and records what becomes of it.
 */
public class AdTrigger implements AdStateListener {
    private final AppHost appHost;
    private final AdLoader adLoader;
    private final Map<AdScene, RecommendBannerAd> banners = new EnumMap<>(AdScene.class);

    public AdTrigger(AppHost appHost, AdLoader adLoader) {
        this.appHost = appHost;
        this.adLoader = adLoader;
    }

    public void trigger(AdScene scene) {
        if (scene == AdScene.LEFT_SWIPE_WEB) {
            Intent intent = new Intent(appHost, WebInterstitialActivity.class);
            intent.putExtra(WebInterstitialActivity.INTENT_KEY_WEB_URL, appHost.getString(R.string.web_url));
            // place_id carries the scene's ordinal as text, so LEFT_SWIPE_WEB sends "0";
            // reordering the enum changes it.
            intent.putExtra("place_id", String.valueOf(scene.ordinal()));
            // appHost is the Application, not an Activity, and starting an activity from such a
            // context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appHost.startActivity(intent);
        } else {
            adLoader.load(scene);
        }
    }

    /**
     * The scene's interstitial over the current screen, bound to the scene's ad once it has
     * arrived.
     */
    public RecommendBannerAd get(AdScene scene) {
        // A new banner is built on every call, on the context the host last recorded as current.
        RecommendBannerAd banner = new RecommendBannerAd(appHost.getCurrentContext());
        banner.setAdListener(this);
        AdHolderBase holder = adLoader.getHolder(scene);
        if (holder != null) {
            banner.bindAd(holder.getNativeAd(), holder);
        }
        // The map keeps the latest banner for the scene so that release can find and close it.
        banners.put(scene, banner);
        return banner;
    }

    /**
     * Closes the scene's interstitial without a report and drops its ad.
     */
    public void release(AdScene scene) {
        RecommendBannerAd banner = banners.remove(scene);
        if (banner != null) {
            banner.release();
        }
        adLoader.release(scene);
    }

    @Override
    public void onAdShown(NativeAd ad) {
        AnalyticsRecorder.recordShow(appHost, "ad", ad.getAdType(), "interstitial");
    }

    /**
     * An interstitial that was closed by the user has been seen through.
     */
    @Override
    public void onAdClosed(NativeAd ad) {
        AnalyticsRecorder.recordShowEffective(appHost, "ad", ad.getAdType().getName());
    }
}
