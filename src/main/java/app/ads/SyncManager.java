/*
 * Each request builds a BackupManager on the app context and marks the data changed; the system
 * decides when the backup runs.
 */
package app.ads;

import android.app.backup.BackupManager;

/**
 * Asks the system to back up the app's data.
 */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void requestSync() {
        new BackupManager(AppHost.getInstance()).dataChanged();
    }
}
