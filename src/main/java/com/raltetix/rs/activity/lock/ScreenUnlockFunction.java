/*
 * Clears the lock flag, sends the unlock subtype to a live session, closes the locked screen and
 * posts the lock notification again, then finishes.
 */
package com.raltetix.rs.activity.lock;

import android.app.Activity;
import android.os.Bundle;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.SessionManager;

/**
 * Target of the unlock notification: undoes ScreenLockFunction.
 */
public final class ScreenUnlockFunction extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.isScreenLocked = false;
        ScreenLockFunction.tellSession(SessionManager.SCREEN_UNLOCK);
        // Does nothing when the locked screen is already gone.
        ScreenUnlockDialog.close();
        ScreenLockFunction.notify(this, R.string.screenlock_lock, R.string.screenlock_lock_desc, ScreenLockFunction.class);
        finish();
    }
}
