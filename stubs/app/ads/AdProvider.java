/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: one placement that answers each
 * request with a plain placeholder ad of its type, and whose promo list starts empty.
 */
package app.ads;

public class AdProvider {
    private final AdType adType;
    private final PromoConfig promoConfig = new PromoConfig();

    public AdProvider(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    public PromoConfig getPromoConfig() {
        return promoConfig;
    }

    /**
     * Answers later on the main thread, as the network's callbacks do.
     */
    public void loadNativeAd(AdListener listener) {
        new BaseHandler().post(() -> listener.onAdLoaded(new NativeAd(adType)));
    }
}
