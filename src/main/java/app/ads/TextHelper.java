/*
 * Static helpers over Context.getString and TextUtils.isEmpty; isEmpty answers true for null as
 * well as for zero-length text.
 */
package app.ads;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

public class TextHelper {
    /**
     * Without params the text is taken as it is, so a plain "%" in it stays.
     */
    public static String getString(Context context, @StringRes int id, Object... params) {
        return params.length == 0 ? context.getString(id) : context.getString(id, params);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
