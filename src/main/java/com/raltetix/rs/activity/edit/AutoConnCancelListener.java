/*
 * Dialog button handler that posts an empty message with what value 0 to the activity's
 * startHandler. It then dismisses the dialog, whichever button was pressed.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class AutoConnCancelListener implements DialogInterface.OnClickListener{
  final AutoConnActivity activity;

  AutoConnCancelListener(AutoConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.startHandler.sendEmptyMessage(0);
    dialog.dismiss();
  }

}
