package com.raltetix.rs.activity.edit;

final class ChattingDelayThread extends Thread {

	final ChattingActivity activity;

	ChattingDelayThread(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// If the sleep is interrupted, postScrollTask is skipped and only the stack trace is
			// printed.
			sleep(200);
			activity.postScrollTask();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
