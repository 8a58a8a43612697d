package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.util.AppUtils;

/**
 * The user accepted the connection, so connecting is turned on and the engine connects with the
 * launch's code, as the code screen's Accept does.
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
    	if (!ServiceBind.obtain(null).connect()) {
    		AppUtils.showMessage(R.string.err_server);
    	}
        dialog.dismiss();
    }
}
