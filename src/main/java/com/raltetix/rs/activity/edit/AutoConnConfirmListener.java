/*
 * Runs as the message callback that AutoConnCallback.onConnect posts. It hides the progress
 * indicator, then builds and shows the acceptance dialog, with cancel wired to AutoConnCancelClick
 * and accept wired to AutoConnConfirmClick.
 */
package com.raltetix.rs.activity.edit;

import android.os.Message;

import com.raltetix.rs.dialog.DialogBuilder;
import com.raltetix.rs.message.MessageCallback;

// 수락 확인창을 띄우고 버튼 리스너를 연결하는 부분
final class AutoConnConfirmListener implements MessageCallback {

	final AutoConnCallback owner;
	
	AutoConnConfirmListener(AutoConnCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.activity.setProgressVisible(false);
		
		// The dialog is built on the static AutoConnActivity.instance, not on owner.activity.
		final DialogBuilder dialog = new DialogBuilder(AutoConnActivity.instance);
		dialog.setNegativeButton(new AutoConnCancelClick(this));
		dialog.setPositiveButton(new AutoConnConfirmClick(this));
		dialog.setAgreeTitle();
		dialog.setAgreeMessage();
		dialog.create().show();
	}
}
