/*
 * Full-screen ad page that loads a URL into a WebView with back, forward, refresh and close
 * buttons. The URL comes from the web_url extra or, when that is empty, from direct_url, and
 * urlSource records which one was used. notifyClosed finishes the activity and posts a closed
 * message carrying the place id.
 */
package app.ads;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pupu.cool.freeze2.R;

public class WebInterstitialActivity extends BaseActivity {
    public static final String INTENT_KEY_WEB_URL = "web_url";
    public static final String INTENT_KEY_DIRECT_URL = "direct_url";
    private static final String INTENT_KEY_PLACE_ID = "place_id";
    private static final int URL_SOURCE_SDK = 0;
    private int urlSource;
    private String placeId;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_web_to_interstitial);
        String url = getIntent().getStringExtra(INTENT_KEY_WEB_URL);
        // An empty or missing web_url falls back to direct_url and sets the source to
        // URL_SOURCE_SDK (0); a non-empty web_url sets it to 1.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(INTENT_KEY_DIRECT_URL);
            urlSource = URL_SOURCE_SDK;
        } else {
            urlSource = 1;
        }
        placeId = getIntent().getStringExtra(INTENT_KEY_PLACE_ID);

        webView = findViewById(R.id.ad_web);
        // Settings are applied before loadUrl so the first page already uses them.
        configureWebView(webView);
        webView.loadUrl(url);

        findViewById(R.id.adv_web_close_btn).setOnClickListener(new WebCloseListener(this));
        findViewById(R.id.adv_web_back_btn).setOnClickListener(new WebBackListener(this));
        findViewById(R.id.adv_web_forward_btn).setOnClickListener(new WebForwardListener(this));
        findViewById(R.id.adv_web_refresh_btn).setOnClickListener(new WebRefreshListener(this));
    }

    @Override
    public void notifyClosed() {
        finish();
        Message message = Message.obtain();
        // placeId must hold a decimal integer, because Integer.valueOf throws
        // NumberFormatException for null or for any other text.
        message.obj = Integer.valueOf(placeId);
        message.what = R.id.msg_ad_com_interstitial_closed;
        AppHost.getInstance().postMessage(message);
    }

    private void configureWebView(WebView webView) {
        // Page-load events reach WebLoadCallback through this client.
        webView.setWebViewClient(new AdWebViewClient(new WebLoadCallback(this)));
        webView.setWebChromeClient(new AdWebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Database and app cache files go in the app's cache directory.
        String cachePath = AppHost.getInstance().getCacheDir().getAbsolutePath();
        // Wide viewport with overview mode lays the page out at its own width and zooms it out to
        // fit the screen; zooming is turned off further down.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabasePath(cachePath);
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
    }
}
