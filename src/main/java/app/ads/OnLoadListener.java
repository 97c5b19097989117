/*
 * Single no-argument callback for when something has finished loading.
 */
package app.ads;

public interface OnLoadListener {
    void onLoaded();
}
