package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseEndedHandler extends Handler {
  final CloseActivity activity;
	
  CloseEndedHandler (CloseActivity activity) {
    this.activity = activity;
  }
	
  /**
   * Every message, whatever its what value, runs showCloseState.
   */
  @Override
  public final void handleMessage(Message message) {
    activity.showCloseState();
  }
}
