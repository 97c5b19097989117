/*
 * Shows a modal rationale dialog. setCancelable(false) stops the back key and outside touches from
 * closing it, so the request is settled only by a button on the executor the caller passed.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.pupu.cool.freeze2.R;

/**
 * Tells the user why the app needs the permissions; OK asks for them, Cancel turns them down.
 */
public class AppRationale implements PermissionRationale<Void> {
    @Override
    public void showRationale(Context context, Void data, PermissionRequester executor) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.permission_rationale)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executor.execute())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> executor.cancel())
                .setCancelable(false)
                .show();
    }
}
