/*
 * Load listener that holds the interstitial activity; its onLoaded does nothing.
 */
package app.ads;

class WebLoadCallback implements OnLoadListener {

    final WebInterstitialActivity activity;

    WebLoadCallback(WebInterstitialActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoaded() {
    }
}
