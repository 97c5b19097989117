/*
 * Immutable megabyte total; the scan screen prints it followed by MB.
 */
package app.ads;

/**
 * The selected apps' total size in MB.
 */
public class SelectedSize {
    private final double mb;

    public SelectedSize(double mb) {
        this.mb = mb;
    }

    public double getMb() {
        return mb;
    }
}
