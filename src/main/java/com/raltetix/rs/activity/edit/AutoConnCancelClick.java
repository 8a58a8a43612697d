/*
 * Handles the cancel button of the acceptance dialog: it passes false to the auto-connect
 * activity's setConnectEnabled and then dismisses the dialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class AutoConnCancelClick implements DialogInterface.OnClickListener {

	final AutoConnConfirmListener owner;
	
	AutoConnCancelClick(AutoConnConfirmListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// owner.owner is the AutoConnCallback that posted the confirm listener, and its activity
		// field is the screen to update.
		owner.owner.activity.setConnectEnabled(false);
		dialog.dismiss();
	}
}
