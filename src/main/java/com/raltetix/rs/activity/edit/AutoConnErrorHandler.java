/*
 * Handler for connection errors that calls setConnectProgress(true) on the activity and shows the
 * message text as a toast.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.util.AppUtils;

final class AutoConnErrorHandler extends Handler {
  final AutoConnActivity activity;

  AutoConnErrorHandler(AutoConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    activity.setConnectProgress(true);
    // message.obj must be a String or null; any other type makes this cast throw
    // ClassCastException.
    AppUtils.showToast((String) message.obj);
  }
}
