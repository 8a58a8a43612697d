package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class CloseStepThreeHandler extends Handler {
  final CloseActivity a;
	
  CloseStepThreeHandler (CloseActivity activity) {
    this.a = activity;
  }
	
  /**
   * Every message, whatever its what value, runs showFailState.
   */
  @Override
  public final void handleMessage(Message message) {
    a.showFailState();
  }
}
