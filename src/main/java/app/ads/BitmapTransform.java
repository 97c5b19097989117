/*
 * One image-processing step; CardAdBase runs ad icons and covers through it.
 */
package app.ads;

import android.graphics.Bitmap;

public interface BitmapTransform {
    /**
     * A new bitmap; the source is left as it is.
     */
    Bitmap transform(Bitmap source);
}
