/*
 * Closes the confirm screen without changing any setting: it sends the same closing command the
 * other confirm listeners send last, then returns home.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.analytics.ServiceBind;

final class DismissClickListener implements View.OnClickListener {
    private final Activity activity;

    DismissClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);

        ConfirmDialogs.goHome(activity);
    }
}
