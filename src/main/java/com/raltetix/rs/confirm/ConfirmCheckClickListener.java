/*
 * Handles a tap on the confirm button. It reads the confirmation checkbox and leaves the lock
 * screen. It stores the checkbox state in one of two global config flags chosen by the mode and
 * sends a matching session command and service message. It then sends a closing command and
 * returns home.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.core.MessageManager;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.AgentService;

/**
 * 识别点击所有确认事件.
 */

final class ConfirmCheckClickListener implements View.OnClickListener {
    private final Activity activity;

    private final int mode;

    ConfirmCheckClickListener(final Activity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        // Stays false when the layout has no checkbox with this id, so the chosen flag is then set
        // to false.
        boolean checked = false;

        // Get confirmation checkbox
        final CheckBox confirmCheckbox = (CheckBox) activity.findViewById(R.id.allconfirmchk);

        if (confirmCheckbox != null) {
            checked = confirmCheckbox.isChecked();
        }

        ApplicationLockActivity.exitLock();

        // Modes 1 and 3 write allConfirmOn; any other mode, such as 2, writes allConfirmOff.
        if ((this.mode == 3) || (this.mode == 1)) {
            // Set mode
            AppConfig.allConfirmOn = checked;

            // Send command
            ServiceBind.obtain(null).sessionManager.sendCommand(209, 52);

            MessageManager.getInstance().send(15, AgentService.messenger);
        } else {
            // Set mode
            AppConfig.allConfirmOff = checked;

            // Send command
            ServiceBind.obtain(null).sessionManager.sendCommand(209, 54);

            MessageManager.getInstance().send(14, AgentService.messenger);
        }

        // Sent after either branch, just before going home.
        ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);

        ConfirmDialogs.goHome(activity);
    }
}
