package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.util.AppUtils;

final class AutoConnErrorHandler extends Handler {
  final AutoConnActivity a;

  AutoConnErrorHandler(AutoConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    // Sets the connect progress, then shows message.obj, which must be a String.
    a.setConnectProgress(true);
    AppUtils.showToast((String) message.obj);
  }
}
