/*
 * Empty Activity subclass; all behaviour comes from Activity itself.
 */
package com;

import android.app.Activity;

public class CpuCoolerActivity extends Activity {
}
