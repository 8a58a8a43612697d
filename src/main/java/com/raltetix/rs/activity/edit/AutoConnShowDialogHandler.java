package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnShowDialogHandler extends Handler {
  final AutoConnActivity a;

  AutoConnShowDialogHandler(AutoConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void handleMessage (Message message) {
    // Any message shows dialog id 0.
    a.showDialog(0);
  }
}
