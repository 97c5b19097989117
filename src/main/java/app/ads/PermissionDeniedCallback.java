/*
 * Adapts PermissionRequester's denied action, which cancel runs, to the activity; the Void
 * argument is never read.
 */
package app.ads;

/**
 * Bound as the denied handler; forwards to onPermissionsDenied.
 */
class PermissionDeniedCallback implements PermissionAction<Void> {
    final BasePresenterActivity activity;

    PermissionDeniedCallback(BasePresenterActivity basePresenterActivity) {
        this.activity = basePresenterActivity;
    }

    @Override
    public void onAction(Void data) {
        this.activity.onPermissionsDenied();
    }
}
