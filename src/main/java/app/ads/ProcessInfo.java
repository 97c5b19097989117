/*
 * Value object for one entry of a scan result. Everything but the selection is fixed at
 * construction, and the selection flag is the only mutable state, false until setSelected changes
 * it.
 */
package app.ads;

import android.graphics.drawable.Drawable;

/**
 * One running app: its label, package, icon, size in bytes, and whether it is selected.
 */
public class ProcessInfo {
    private final String name;
    private final String packageName;
    private final Drawable icon;
    private final long memorySize;
    private boolean selected;

    /**
     * The drawable is stored as given.
     */
    public ProcessInfo(String name, String packageName, Drawable icon, long memorySize) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.memorySize = memorySize;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
