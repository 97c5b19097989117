/*
 * Skips any dialog: execute is called at once, on the caller's thread.
 */
package app.ads;

import android.content.Context;

/**
 * Explains nothing and asks straight away.
 */
public class DefaultRationale implements PermissionRationale<Void> {
    @Override
    public void showRationale(Context context, Void data, PermissionRequester executor) {
        executor.execute();
    }
}
