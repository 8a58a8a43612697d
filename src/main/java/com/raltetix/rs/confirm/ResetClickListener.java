/*
 * Leaves the lock, sends one session command, clears the session manager, then sends the closing
 * command and returns home.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.analytics.ServiceBind;

final class ResetClickListener implements View.OnClickListener {
    private final Activity activity;

    ResetClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ApplicationLockActivity.exitLock();

        ServiceBind.obtain(null).sessionManager.sendCommand(209, 56);

        // Runs between the two commands, so only the closing command is sent after the clear.
        ServiceBind.obtain(null).sessionManager.clear();

        ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);

        ConfirmDialogs.goHome(activity);
    }
}
