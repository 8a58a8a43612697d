/*
 * Handler that makes the activity's progress bar visible on any message, so code off the UI thread
 * can show progress by sending a message.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AutoConnShowHandler extends Handler {
  final AutoConnActivity activity;

  AutoConnShowHandler(AutoConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    activity.progressBar.setVisibility(View.VISIBLE);
  }
}
