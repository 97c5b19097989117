/*
 * From start, the requester passes itself as executor and null as data.
 */
package app.ads;

import android.content.Context;

/**
 * Explains why the permissions are asked for, then lets the request go on (execute) or turns it
 * down (cancel).
 */
public interface PermissionRationale<T> {
    void showRationale(Context context, T data, PermissionRequester executor);
}
