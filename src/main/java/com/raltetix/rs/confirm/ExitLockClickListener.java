/*
 * Leaves the lock, sets a global exit request in AppState, sends two session commands and returns
 * home.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.core.AppState;
import com.raltetix.rs.analytics.ServiceBind;

final class ExitLockClickListener implements View.OnClickListener {
    private final Activity activity;

    ExitLockClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ApplicationLockActivity.exitLock();

        AppState.exitRequested = true;

        // The commands are skipped when the binding or its session manager is null, but the exit
        // flag is still set and home is still reached.
        if ((ServiceBind.obtain(null) != null)
                && (ServiceBind.obtain(null).sessionManager != null)) {

            ServiceBind.obtain(null).sessionManager.sendCommand(231, 182);

            ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);
        }

        ConfirmDialogs.goHome(activity);
    }
}
