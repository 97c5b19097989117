/*
 * getConfig returns the constant itself, so the ShortcutConfig is reached through
 * getShortcutConfig on it. Each constant holds one shared config instance.
 */
package app.ads;

/**
 * The app's functions with their default configs; each function holds its own config.
 */
public enum AppFunction {
    FUNCTION_SHORTCUT(new ShortcutConfig(true, 6));

    private final ShortcutConfig shortcutConfig;

    AppFunction(ShortcutConfig shortcutConfig) {
        this.shortcutConfig = shortcutConfig;
    }

    public AppFunction getConfig() {
        return this;
    }

    public ShortcutConfig getShortcutConfig() {
        return shortcutConfig;
    }
}
