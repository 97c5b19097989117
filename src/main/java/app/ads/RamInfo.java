/*
 * Takes one snapshot of memory use when constructed; getUsedPercent returns that stored figure and
 * never reads memory again.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;

/**
 * How much of the device's memory is in use, from ActivityManager.getMemoryInfo.
 */
public class RamInfo {
    private final int usedPercent;

    public RamInfo(Context context) {
        // The percent below uses truncating long arithmetic: a total of 4000 with 1001 available
        // gives 2999 * 100 / 4000 = 74.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // A device that reports no total reads as 0 % used.
        usedPercent = info.totalMem == 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public int getUsedPercent() {
        return usedPercent;
    }
}
