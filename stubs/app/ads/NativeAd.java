/*
 * Stand-in for the ad network's native ad: a placeholder title, text, icon and cover.
 */
package app.ads;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Returns fixed text, and each icon or cover call builds a new solid-colour bitmap.
 */
public class NativeAd {
    private final AdType adType;

    public NativeAd(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getTitle() {
        return "Sample ad";
    }

    public String getText() {
        return "A placeholder from the stand-in ad network";
    }

    public Bitmap getIcon() {
        return solid(96, 96, Color.rgb(0x43, 0xA0, 0x47));
    }

    public Bitmap getCover() {
        return solid(320, 160, Color.rgb(0xE5, 0x39, 0x35));
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
