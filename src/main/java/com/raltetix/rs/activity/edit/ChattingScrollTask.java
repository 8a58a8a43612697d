/*
 * When run, scrolls the chat activity's scrollView to its bottom through fullScroll with
 * FOCUS_DOWN.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

final class ChattingScrollTask implements Runnable {

	final ChattingActivity activity;

	ChattingScrollTask(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
