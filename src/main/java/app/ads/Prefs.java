/*
 * Thin wrapper over the SharedPreferences file app_prefs, opened on each getInstance call through
 * the app context that AppHost supplies. Every getter and putter goes straight to that one file.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. Each instance wraps the host's SharedPreferences, which Android keeps
 * one of per name, so instances never disagree.
 */
public class Prefs {
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs getInstance() {
        return new Prefs(AppHost.getInstance());
    }

    public boolean getBoolean(String key) {
        // A key never written reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory values at once and writes the file later, so a read right
        // after sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Writes pending changes to disk: now when sync is true, else in the background.
     */
    public void save(boolean sync) {
        if (sync) {
            preferences.edit().commit();
        } else {
            preferences.edit().apply();
        }
    }
}
