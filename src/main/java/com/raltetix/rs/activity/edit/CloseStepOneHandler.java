package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseStepOneHandler extends Handler {
  final CloseActivity a;
	
  CloseStepOneHandler (CloseActivity activity) {
    this.a = activity;
  }

  /**
   * Every message, whatever its what value, runs showConnectingState.
   */
  @Override
  public final void handleMessage(Message message) {
    a.showConnectingState();
  }
}
