/*
 * Anything that can hand over the view it built for an ad.
 */
package app.ads;

import android.view.View;

public interface AdResult {
    View getAdView();
}
