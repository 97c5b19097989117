/*
 * A builder made by with and filled through rationale, onGranted and onDenied drives one
 * permission request for an activity. start checks what is held, then reports granted at once,
 * hands off to the rationale, or asks the system. The rationale continues by calling execute or
 * cancel on this same object.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for the runtime permissions the app needs, storage then phone state. The system's answer
 * comes to the activity's onRequestPermissionsResult.
 */
public class PermissionRequester {
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * The activity's permission result callback receives this code.
     */
    private static final int REQUEST_CODE = 1;
    private final Activity activity;
    private PermissionRationale<Void> rationale;
    private PermissionAction<Void> granted;
    private PermissionAction<Void> denied;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            // One missing permission is enough to answer false; true needs both granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * The permissions are runtime ones; kept for the call's shape.
     */
    public PermissionRequester runtime() {
        return this;
    }

    public PermissionRequester rationale(PermissionRationale<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequester onGranted(PermissionAction<Void> action) {
        this.granted = action;
        return this;
    }

    public PermissionRequester onDenied(PermissionAction<Void> action) {
        this.denied = action;
        return this;
    }

    /**
     * Granted at once when all are held; else the rationale first when the system says one is
     * due, or the request straight away.
     */
    public void start() {
        // Precondition: onGranted must be set, and the rationale too whenever one is due, since
        // both are called with no null check. For example, with storage held and phone state
        // refused once before, the system marks a rationale due, so showRationale runs.
        if (hasPermissions(activity)) {
            granted.onAction(null);
        } else if (isRationaleDue()) {
            rationale.showRationale(activity, null, this);
        } else {
            execute();
        }
    }

    public void execute() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }

    public void cancel() {
        // Runs the denied action, so onDenied must have been set.
        denied.onAction(null);
    }

    private boolean isRationaleDue() {
        for (String permission : PERMISSIONS) {
            // A rationale due for any single permission makes one due for the whole request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
