/*
 * The two ad kinds the scenes use; getName feeds the analytics records.
 */
package app.ads;

import java.util.Locale;

/**
 * An ad's network and format.
 */
public enum AdType {
    FACEBOOK_NATIVE,
    ADMOB_NATIVE;

    /**
     * network_format, e.g. facebook_native.
     */
    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
