/*
 * An Activity subclass with no members of its own.
 */
package com;

import android.app.Activity;

public class GiftActivity extends Activity {
}
