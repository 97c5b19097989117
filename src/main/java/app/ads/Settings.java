/*
 * Each call fetches a fresh Prefs and reads or writes one boolean key. Auto-clean reads false
 * until set, and writes are applied asynchronously.
 */
package app.ads;

/**
 * The user's settings, kept in Prefs.
 */
public class Settings {
    private static final String KEY_AUTO_CLEAN = "auto_clean_enabled";
    private static final String KEY_AUTO_CLEAN_PROMPT = "auto_clean_prompt";

    public boolean isAutoCleanEnabled() {
        return Prefs.getInstance().getBoolean(KEY_AUTO_CLEAN);
    }

    public void setAutoCleanEnabled(boolean enabled) {
        Prefs.getInstance().putBoolean(KEY_AUTO_CLEAN, enabled);
    }

    public void setAutoCleanPrompt(boolean prompt) {
        Prefs.getInstance().putBoolean(KEY_AUTO_CLEAN_PROMPT, prompt);
    }
}
