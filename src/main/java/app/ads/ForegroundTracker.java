/*
 * Keeps AppUtils.activeCount equal to the number of resumed activities, adding one on each resume
 * and taking one away on each pause.
 */
package app.ads;

import android.app.Activity;

final class ForegroundTracker extends ActivityLifecycleAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        AppUtils.activeCount.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppUtils.activeCount.decrementAndGet();
    }
}
