/*
 * Takes one reading at construction, the battery's temperature, so a fresh value needs a new
 * CpuInfo.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The CPU temperature, read from the battery's last ACTION_BATTERY_CHANGED broadcast, which
 * gives tenths of a degree.
 */
public class CpuInfo {
    private final double temperature;

    public CpuInfo(Context context) {
        // A null receiver registers nothing and just returns the sticky broadcast. With no
        // broadcast or no extra the value is 0; a reading of 312 gives 31.2.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10d;
    }

    /**
     * In degrees Celsius.
     */
    public double getTemperature() {
        return temperature;
    }
}
