/*
 * Every message posted to this handler, on the looper it was created with, makes its CloseActivity
 * show the canceling state.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseCancelingHandler extends Handler {
  final CloseActivity activity;
	
  CloseCancelingHandler (CloseActivity activity) {
    this.activity = activity;
  }
	
  /**
   * Every message, whatever its what value, runs showCancelingState.
   */
  @Override
  public final void handleMessage(Message message) {
    activity.showCancelingState();
  }
}
