/*
 * The full-screen view shown while the screen is locked, a single TextView with the lock drawable
 * and the unlock description, closed through the static close.
 */
package com.raltetix.rs.activity.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;

/**
 * The screen shown while the phone is locked; the unlock notification takes it away.
 */
public final class ScreenUnlockDialog extends Activity {

    /**
     * Only the latest created screen is held, so ScreenUnlockFunction can close it without a
     * reference.
     */
    private static ScreenUnlockDialog instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        TextView view = new TextView(this);
        view.setBackgroundResource(R.drawable.blind);
        view.setText(R.string.screenlock_unlock_desc);
        setContentView(view);
    }

    /**
     * The reference is cleared after finish, so a second unlock does nothing here.
     */
    static void close() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }
}
