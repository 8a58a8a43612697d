/*
 * Calls the chat activity's appendReceivedMessage for every message, whatever the message carries.
 * The message itself is never read.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ChattingUpdateHandler extends Handler {

	final ChattingActivity activity;

	ChattingUpdateHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void handleMessage(Message message) {
		activity.appendReceivedMessage();
	}
}
