package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class ManualConnCancelListener implements DialogInterface.OnClickListener {
  final ManualConnDialogCallback a;

  ManualConnCancelListener (ManualConnDialogCallback activity) {
    this.a = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Declining reports false to the activity, then closes the dialog.
    a.a.a.onAgreement(false);
    dialog.dismiss();
  }
}
