/*
 * A bare Activity subclass with no behaviour of its own.
 */
package com;

import android.app.Activity;

public class AboutActivity extends Activity {
}
