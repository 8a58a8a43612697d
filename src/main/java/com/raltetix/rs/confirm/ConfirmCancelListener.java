package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.analytics.ServiceBind;

final class ConfirmCancelListener implements View.OnClickListener {
	private final Activity activity;

	ConfirmCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ApplicationLockActivity.releaseLock();
		ServiceBind.obtain(null).sessionManager.sendCommand(213, 8);
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);
		ConfirmDialogs.goHome(this.activity);
	}
}
