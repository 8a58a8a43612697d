/*
 * Routes clicks on the close screen by view id. The end view calls handleExit, the reconnect view
 * calls handleReconnectClick, and any other view is ignored.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.activity.tcl.R;

final class CloseClickListener implements View.OnClickListener {

	final CloseActivity activity;

	CloseClickListener(CloseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.end) {
			activity.handleExit();
		} else if (view.getId() == R.id.reconnect) {
			activity.handleReconnectClick();
		}
	}
}
