/*
 * Turns the WebView's page-finished callback into OnLoadListener.onLoaded. It fires for every page
 * the view reports as finished, whatever the url.
 */
package app.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells its listener when a page has finished loading.
 */
public class AdWebViewClient extends WebViewClient {
    private final OnLoadListener listener;

    public AdWebViewClient(OnLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onLoaded();
    }
}
