package app.ads;

/**
 * Bound as the granted handler; forwards to onPermissionsGranted.
 */
class PermissionFinishCallback implements PermissionAction<Void> {
    final BasePresenterActivity activity;

    PermissionFinishCallback(BasePresenterActivity basePresenterActivity) {
        this.activity = basePresenterActivity;
    }

    @Override
    public void onAction(Void data) {
        this.activity.onPermissionsGranted();
    }
}
