/*
 * Handler that makes the activity's progress bar invisible on any message, whatever its what
 * value. View.INVISIBLE keeps the bar's layout space.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AutoConnHideHandler extends Handler {
  final AutoConnActivity activity;

  AutoConnHideHandler(AutoConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message) {
    activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
