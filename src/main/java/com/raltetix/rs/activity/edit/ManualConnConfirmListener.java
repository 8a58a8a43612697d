/*
 * Positive-button handler for the agreement dialog. It reports acceptance with onAgreement(true)
 * on the manual connection activity, reached through the owning dialog callback, and then
 * dismisses the dialog.
 */
package com.raltetix.rs.activity.edit;

import android.content.DialogInterface;

final class ManualConnConfirmListener implements DialogInterface.OnClickListener {
  final ManualConnDialogCallback owner;

  ManualConnConfirmListener (ManualConnDialogCallback owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.callback.activity.onAgreement(true);
    dialog.dismiss();
  }
}
