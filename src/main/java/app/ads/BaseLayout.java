/*
 * A plain FrameLayout built from code with only a context.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseLayout extends FrameLayout {
    public BaseLayout(Context context) {
        super(context);
    }
}
