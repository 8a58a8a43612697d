/*
 * Switches the auto-connect screen between busy and ready states, based on the what value of each
 * message.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnToggleHandler extends Handler {

	final AutoConnActivity activity;
	
	AutoConnToggleHandler(AutoConnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// Only what == 1 means ready. 0 or any other value disables the checkbox and menu and
		// shows progress.
		boolean enabled = (message.what == 1);

		activity.agreeCheckBox.setEnabled(enabled);
		activity.setMenuEnabled(enabled);
		activity.setProgressVisible(!enabled);
	}
}
