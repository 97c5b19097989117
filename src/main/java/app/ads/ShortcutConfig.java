/*
 * Plain holder read by StartupInitializer, which schedules only when enabled and converts
 * intervalHours to the delay in milliseconds.
 */
package app.ads;

/**
 * When to offer the home-screen shortcut.
 */
public class ShortcutConfig {
    boolean enabled;
    int intervalHours;

    public ShortcutConfig(boolean enabled, int intervalHours) {
        this.enabled = enabled;
        this.intervalHours = intervalHours;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIntervalHours() {
        return intervalHours;
    }
}
