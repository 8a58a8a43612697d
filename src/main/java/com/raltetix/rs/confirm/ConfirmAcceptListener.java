package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.core.AppState;
import com.raltetix.rs.analytics.ServiceBind;

final class ConfirmAcceptListener implements View.OnClickListener {
	private final Activity activity;

	ConfirmAcceptListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ApplicationLockActivity.releaseLock();

		AppState.lockAccepted = true;

		if (ServiceBind.obtain(null) != null && ServiceBind.obtain(null).sessionManager != null) {
			ServiceBind.obtain(null).sessionManager.sendCommand(231, 181);
			ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);
		}
		this.activity.finish();
	}
}
