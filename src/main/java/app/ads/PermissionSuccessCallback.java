package app.ads;

/**
 * Bound as the denied handler; forwards to onPermissionsDenied.
 */
class PermissionSuccessCallback implements PermissionAction<Void> {
    final BasePresenterActivity activity;

    PermissionSuccessCallback(BasePresenterActivity basePresenterActivity) {
        this.activity = basePresenterActivity;
    }

    @Override
    public void onAction(Void data) {
        this.activity.onPermissionsDenied();
    }
}
