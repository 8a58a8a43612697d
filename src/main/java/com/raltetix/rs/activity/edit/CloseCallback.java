/*
 * Result callback for CloseActivity. A result of 0 clears the global closeRequested flag and
 * finishes the activity, and any other result refreshes its view state. A retry kills the process
 * only while killPending is set.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.callback.ActionCallback;

final class CloseCallback extends ActionCallback {
  final CloseActivity activity;
	
  CloseCallback (CloseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onResult(int result) {
    if(result == 0) {
      AppConfig.closeRequested = false;
      activity.finish();
    } else {
      activity.updateViewState();
    }
  }

  @Override
  public final void onRetry() {
    if(activity.killPending) {
      activity.killProcess();
    }
  }
}
