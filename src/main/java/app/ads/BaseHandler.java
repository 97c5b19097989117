/*
 * Binding to Looper.getMainLooper lets background threads create it while it still handles
 * messages on the main thread.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper, whichever thread creates it.
 */
public class BaseHandler extends Handler {
    public BaseHandler() {
        super(Looper.getMainLooper());
    }
}
