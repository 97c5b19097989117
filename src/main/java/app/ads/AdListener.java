/*
 * Callback for one ad request; the network calls it with the loaded ad.
 */
package app.ads;

/**
 * The ad network's answer to one request.
 */
public interface AdListener {
    void onAdLoaded(NativeAd ad);
}
