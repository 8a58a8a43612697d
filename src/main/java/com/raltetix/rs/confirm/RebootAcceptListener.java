/*
 * Handles a click that answers 212 with value 1. The only state it keeps is the activity it was
 * built with, which it uses to go home after leaving the app lock.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.analytics.ServiceBind;

final class RebootAcceptListener implements View.OnClickListener {
    private final Activity activity;

    RebootAcceptListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Exits the lock, then sends 212 with value 1 and the closing 231/207 before returning
        // home.
        ApplicationLockActivity.exitLock();

        // The manager is fetched again for each command rather than once. The same 212 then
        // 231/207 order appears in the other confirm listeners.
        ServiceBind.obtain(null).sessionManager.sendCommand(212, 1);

        ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);

        // Going home comes last, after both commands have been sent.
        ConfirmDialogs.goHome(activity);
    }
}
