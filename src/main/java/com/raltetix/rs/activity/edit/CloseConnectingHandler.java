/*
 * Every message posted to this handler, on the looper it was created with, makes its CloseActivity
 * show the connecting state.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseConnectingHandler extends Handler {
  final CloseActivity activity;
	
  CloseConnectingHandler (CloseActivity activity) {
    this.activity = activity;
  }

  /**
   * Every message, whatever its what value, runs showConnectingState.
   */
  @Override
  public final void handleMessage(Message message) {
    activity.showConnectingState();
  }
}
