/*
 * Each constant builds its own AdProvider when the enum is first used. Scenes that share an
 * AdType, such as BACK_MAIN and CPU_SCANNED, therefore still get separate providers.
 */
package app.ads;

import java.util.Locale;

/**
 * The app's ad placements. Each has its own provider on the ad network, which serves that
 * placement's kind of ad and its promo list.
 */
public enum AdScene {
    LEFT_SWIPE_WEB(AdType.ADMOB_NATIVE),
    BACK_MAIN(AdType.ADMOB_NATIVE),
    MEMORY_SCANNED(AdType.FACEBOOK_NATIVE),
    MEMORY_COMPLETED(AdType.ADMOB_NATIVE),
    MEMORY_COMPLETED_INTERSTITIAL(AdType.FACEBOOK_NATIVE),
    CPU_SCANNED(AdType.ADMOB_NATIVE),
    TRIGGER(AdType.ADMOB_NATIVE);

    private final AdProvider provider;

    AdScene(AdType adType) {
        provider = new AdProvider(adType);
    }

    /**
     * The lower-case constant name, e.g. memory_scanned.
     */
    public String getName() {
        // Locale.US keeps the lower-casing the same whatever the device locale.
        return name().toLowerCase(Locale.US);
    }

    public AdProvider getProvider() {
        return provider;
    }
}
