package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseFailHandler extends Handler {
  final CloseActivity activity;
	
  CloseFailHandler (CloseActivity activity) {
    this.activity = activity;
  }
	
  /**
   * Every message, whatever its what value, runs showFailState.
   */
  @Override
  public final void handleMessage(Message message) {
    activity.showFailState();
  }
}
