/*
 * Dialog button handler that calls ConnectionHelper.exit with the static AutoConnActivity.instance
 * rather than the activity stored in its own field. It then dismisses the dialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

import com.raltetix.rs.update.ConnectionHelper;

final class AutoConnExitDialogListener implements DialogInterface.OnClickListener {
  final AutoConnActivity activity;
  
  AutoConnExitDialogListener (AutoConnActivity activity) {
    this.activity = activity;
  }
	
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ConnectionHelper.exit(AutoConnActivity.instance);
    dialog.dismiss();
  }
}
