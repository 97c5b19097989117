/*
 * Returns the given boolean unchanged.
 */
package app.ads;

public class BoolUtils {
    public static final boolean identity(boolean value) {
        return value;
    }
}
