/*
 * Passes each received message unchanged to the chat activity's appendFromMessage. The handler
 * itself reads nothing from the message.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ChattingMessageHandler extends Handler {

	final ChattingActivity activity;

	ChattingMessageHandler(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.appendFromMessage(msg);
	}
}
