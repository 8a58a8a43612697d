/*
 * Handler that calls showDialog(0) on the activity for every message, so code on another thread
 * can open that dialog by sending a message.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnShowDialogHandler extends Handler {
  final AutoConnActivity activity;

  AutoConnShowDialogHandler(AutoConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage (Message message) {
    activity.showDialog(0);
  }
}
