package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseStepOneHandler extends Handler {
  final CloseActivity activity;
	
  CloseStepOneHandler (CloseActivity activity) {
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
