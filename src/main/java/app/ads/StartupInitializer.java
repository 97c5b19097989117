/*
 * One eager singleton guards its work with a flag under the object's lock, so only the first init
 * call in a process does anything.
 */
package app.ads;

import java.util.concurrent.TimeUnit;

/**
 * The start-up work that waits for the permissions. It runs once per process: the home-screen
 * shortcut is scheduled as the shortcut config says.
 */
public class StartupInitializer {
    private static final StartupInitializer INSTANCE = new StartupInitializer();
    private boolean initialized;

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(MainApp app, Settings settings) {
        if (initialized) {
            return;
        }
        // The flag is set before the work, so a later call returns even if this one throws below.
        initialized = true;
        ShortcutConfig shortcutConfig = AppFunction.FUNCTION_SHORTCUT.getConfig().getShortcutConfig();
        if (shortcutConfig != null && shortcutConfig.isEnabled()) {
            // 24 hours becomes 86,400,000 ms.
            ShortcutScheduler.schedule(TimeUnit.HOURS.toMillis(shortcutConfig.getIntervalHours()));
        }
    }
}
