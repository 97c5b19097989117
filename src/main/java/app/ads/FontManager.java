/*
 * Lazily created singleton that keeps the first Context it receives; getTypeface hands out the
 * stored typeface only for English locales.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static FontManager instance;
    private Context context;
    private Typeface typeface;

    private FontManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: only the first call's context is kept, and the arguments of later
     * calls are ignored.
     */
    public static FontManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(context);
                }
            }
        }
        return instance;
    }

    public Typeface getTypeface() {
        if (isEnglishLocale()) {
            return typeface;
        }
        return null;
    }

    /**
     * Matches any locale string that starts with "en", such as "en_US" or "en"; any error counts
     * as not English.
     */
    public boolean isEnglishLocale() {
        try {
            return context.getResources()
                          .getConfiguration().locale.
                                  toString().startsWith("en");
        } catch (Exception e) {
            return false;
        }
    }
}
