/*
 * Callback that PermissionRequester runs with a result; the requester passes null.
 */
package app.ads;

public interface PermissionAction<T> {
    void onAction(T data);
}
