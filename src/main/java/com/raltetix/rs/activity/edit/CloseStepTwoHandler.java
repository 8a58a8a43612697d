package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseStepTwoHandler extends Handler {
  final CloseActivity activity;
	
  CloseStepTwoHandler (CloseActivity activity) {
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
