/*
 * Declares an activity that adds nothing to Activity's defaults.
 */
package com;

import android.app.Activity;

public class CpuCooledActivity extends Activity {
}
