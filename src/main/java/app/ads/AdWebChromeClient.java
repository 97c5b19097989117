package app.ads;

import android.webkit.WebChromeClient;

/**
 * The ad page's chrome client; the platform's handling is kept.
 */
public class AdWebChromeClient extends WebChromeClient {
}
