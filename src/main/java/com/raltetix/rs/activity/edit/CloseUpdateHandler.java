/*
 * Any message makes the close activity call showRequestState. The message's content is never
 * inspected.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseUpdateHandler extends Handler {

	final CloseActivity activity;

	CloseUpdateHandler(CloseActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void handleMessage(Message message) {
		activity.showRequestState();
	}

}
