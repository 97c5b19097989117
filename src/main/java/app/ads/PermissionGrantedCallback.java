/*
 * Adapts PermissionRequester's granted action, which start runs when all permissions are held, to
 * the activity; the Void argument is never read.
 */
package app.ads;

/**
 * Bound as the granted handler; forwards to onPermissionsGranted.
 */
class PermissionGrantedCallback implements PermissionAction<Void> {
    final BasePresenterActivity activity;

    PermissionGrantedCallback(BasePresenterActivity basePresenterActivity) {
        this.activity = basePresenterActivity;
    }

    @Override
    public void onAction(Void data) {
        this.activity.onPermissionsGranted();
    }
}
