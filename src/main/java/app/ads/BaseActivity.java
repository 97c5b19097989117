/*
 * Sends the back key to notifyClosed instead of the default finish, so each subclass decides how
 * it closes.
 */
package app.ads;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the ad pages: the back key closes them through notifyClosed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void notifyClosed();

    @Override
    public void onBackPressed() {
        notifyClosed();
    }
}
