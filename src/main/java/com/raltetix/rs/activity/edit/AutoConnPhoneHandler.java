/*
 * Fills the phone number field of the auto-connect screen when a message arrives. Unless AppUtils
 * reports the number as unavailable, it reads the number, stores it in the activity's phoneNumber
 * and shows it in the phonenumber view.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.AppUtils;

final class AutoConnPhoneHandler extends Handler {

	final AutoConnActivity activity;
	
	AutoConnPhoneHandler(AutoConnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (!AppUtils.isPhoneNumberUnavailable(AutoConnActivity.instance)) {
			this.activity.phoneNumber = AppUtils.getPhoneNumber(AutoConnActivity.instance);
			// A null or whitespace-only number becomes "", so phoneNumber is never null after this
			// step. For example, "  " becomes "", while " 123 " is kept untrimmed.
			if (this.activity.phoneNumber == null || (this.activity.phoneNumber != null && this.activity.phoneNumber.trim().equals(""))) {
				this.activity.phoneNumber = "";
			}
			TextView textView = (TextView) this.activity.findViewById(R.id.phonenumber);
			textView.setText(this.activity.phoneNumber);
		}
	}
}
