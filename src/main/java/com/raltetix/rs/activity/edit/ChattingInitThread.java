package com.raltetix.rs.activity.edit;

final class ChattingInitThread extends Thread {

	final ChattingActivity activity;

	ChattingInitThread(ChattingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// An interrupted sleep is ignored, so initChatSession always runs, on this background thread.
		try {
			sleep(200);
		} catch (Exception exception) {

		}
		ChattingActivity.initChatSession();
	}
}
