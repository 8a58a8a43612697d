/*
 * A Handler that finishes its activity on every message, whatever the message's what value or
 * data.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnFinishHandler extends Handler {

	final AutoConnActivity activity;
	
	AutoConnFinishHandler(AutoConnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.finish();
	}
}
