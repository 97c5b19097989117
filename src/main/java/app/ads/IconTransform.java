/*
 * A CornerTransform with its defaults, sized from the context's density.
 */
package app.ads;

import android.content.Context;

/**
 * Icons keep all four corners rounded.
 */
public class IconTransform extends CornerTransform {
    public IconTransform(Context context) {
        super(context);
    }
}
