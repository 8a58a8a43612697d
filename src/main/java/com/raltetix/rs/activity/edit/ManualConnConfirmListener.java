package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class ManualConnConfirmListener implements DialogInterface.OnClickListener {
  final ManualConnDialogCallback a;

  ManualConnConfirmListener (ManualConnDialogCallback activity) {
    this.a = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Accepting reports true to the activity, then closes the dialog.
    a.a.a.onAgreement(true);
    dialog.dismiss();
  }
}
