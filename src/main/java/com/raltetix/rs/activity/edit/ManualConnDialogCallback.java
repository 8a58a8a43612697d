/*
 * Message callback, posted by ManualConnCallback.onConnect, that hides the activity's progress
 * indicator and builds and shows an agreement dialog. The dialog's confirm and cancel listeners
 * keep this object so they can reach the activity through its callback field and report the user's
 * choice with onAgreement.
 */
package com.raltetix.rs.activity.edit;

import android.os.Message;

import com.raltetix.rs.dialog.DialogBuilder;
import com.raltetix.rs.message.MessageCallback;

final class ManualConnDialogCallback implements MessageCallback {
  final ManualConnCallback callback;
  
  ManualConnDialogCallback (ManualConnCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public final void handleMessage(Message message) {
    callback.activity.setProgressVisible(false);
    DialogBuilder builder = new DialogBuilder(callback.activity.self);
    
    builder.setNegativeButton(new ManualConnCancelListener(this));
    builder.setPositiveButton(new ManualConnConfirmListener(this));

    builder.setAgreeTitle();
    builder.setAgreeMessage();

    // Both buttons, the title and the message are set before create, so the dialog is fully set up
    // when show displays it.
    builder.create().show();
  }
}
