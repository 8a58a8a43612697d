package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

/**
 * The user accepted the connection, so connecting is turned on.
 */
final class AutoConnConfirmClick implements DialogInterface.OnClickListener {

	final AutoConnConfirmListener owner;
	
	AutoConnConfirmClick(AutoConnConfirmListener owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	// Reaches the activity through the listener chain back to AutoConnCallback.
    	owner.owner.activity.setConnectEnabled(true);
        dialog.dismiss();
    }
}
