/*
 * Told when an interstitial is shown and when it is closed.
 */
package app.ads;

public interface AdStateListener {
    void onAdShown(NativeAd ad);

    void onAdClosed(NativeAd ad);
}
