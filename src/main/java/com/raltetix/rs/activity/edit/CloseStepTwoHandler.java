package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseStepTwoHandler extends Handler {
  final CloseActivity a;
	
  CloseStepTwoHandler (CloseActivity activity) {
    this.a = activity;
  }
	
  /**
   * Every message, whatever its what value, runs showCancelingState.
   */
  @Override
  public final void handleMessage(Message message) {
    a.showCancelingState();
  }
}
