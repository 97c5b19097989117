/*
 * Empty activity class that only inherits Activity's standard behaviour.
 */
package com;

import android.app.Activity;

public class SettingsActivity extends Activity {
}
