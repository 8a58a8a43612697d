package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class AutoConnHideHandler extends Handler {
  final AutoConnActivity a;

  AutoConnHideHandler(AutoConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    // Hides the progress bar but keeps its layout space.
    a.progressBar.setVisibility(4);
  }
}
