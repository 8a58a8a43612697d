/*
 * A Runnable bound to the chat activity whose run does nothing.
 */
package com.raltetix.rs.activity.edit;

final class ChattingNoopTask implements Runnable {

	final ChattingActivity activity;

	ChattingNoopTask(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
