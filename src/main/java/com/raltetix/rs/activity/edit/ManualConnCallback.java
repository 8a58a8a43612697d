package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ConnectCallback;

final class ManualConnCallback extends ConnectCallback {
  final ManualConnActivity activity;
  
  ManualConnCallback(ManualConnActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(boolean result) {
    // Connecting is re-enabled on both outcomes; success and completion messages go out only on
    // success, and startConnectionService always runs last.
    activity.setConnectable(true);
    if(result) {
      activity.clearCodeHandler.sendEmptyMessage(0);
      activity.refreshHandler.sendEmptyMessage(0);
    }
    activity.startConnectionService();
  }
  
  @Override
  public final void onConnect() {
    // The agreement dialog is posted through the messenger, not shown from this callback.
    activity.getCallbackRunner().post(new ManualConnDialogCallback(this), 0);
  }
}
