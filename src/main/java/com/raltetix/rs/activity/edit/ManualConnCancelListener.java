/*
 * Negative-button handler for the agreement dialog. It reports refusal with onAgreement(false) on
 * the manual connection activity, reached through the dialog callback, and then dismisses the
 * dialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class ManualConnCancelListener implements DialogInterface.OnClickListener {
  final ManualConnDialogCallback owner;

  ManualConnCancelListener (ManualConnDialogCallback owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.callback.activity.onAgreement(false);
    dialog.dismiss();
  }
}
