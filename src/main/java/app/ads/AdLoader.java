/*
 * Keeps at most one holder per scene in an EnumMap. A new load replaces the scene's earlier
 * holder, and release forgets it, after which getHolder and getAdView return null.
 */
package app.ads;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

/**
 * Asks each scene's provider for a native ad and keeps the scene's holder until it is released.
 */
public class AdLoader {
    private final AppHost appHost;
    private final Map<AdScene, AdCardAdapter> holders = new EnumMap<>(AdScene.class);

    public AdLoader(AppHost appHost) {
        this.appHost = appHost;
    }

    public void load(AdScene scene) {
        AdCardAdapter holder = new AdCardAdapter(appHost, new AdConfig(scene));
        // The holder is stored before the request goes out, so getHolder already returns it when
        // the provider answers.
        holders.put(scene, holder);
        AnalyticsRecorder.recordLoad(appHost, scene.getName(), scene.getProvider().getAdType(), "native", -49);
        scene.getProvider().loadNativeAd(holder);
    }

    /**
     * The scene's holder, or null when the scene is not loaded.
     */
    public AdHolderBase getHolder(AdScene scene) {
        return holders.get(scene);
    }

    /**
     * The scene's card, or null before its ad arrives and after release.
     */
    public View getAdView(AdScene scene) {
        AdHolderBase holder = getHolder(scene);
        return holder == null ? null : holder.getAdView();
    }

    public void release(AdScene scene) {
        holders.remove(scene);
    }
}
