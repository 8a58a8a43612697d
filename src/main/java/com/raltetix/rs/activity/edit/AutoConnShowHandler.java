package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnShowHandler extends Handler {
  final AutoConnActivity a;

  AutoConnShowHandler(AutoConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    // Makes the progress bar visible.
    a.progressBar.setVisibility(0);
  }
}
