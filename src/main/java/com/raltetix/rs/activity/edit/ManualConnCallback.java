package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ConnectCallback;

final class ManualConnCallback extends ConnectCallback {
  final ManualConnActivity a;
  
  ManualConnCallback(ManualConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void onStateChanged(boolean result) {
    // Connecting is re-enabled on both outcomes; success and completion messages go out only on
    // success, and startConnectionService always runs last.
    a.setConnectable(true);
    if(result) {
      a.statusHandler.sendEmptyMessage(0);
      a.serviceHandler.sendEmptyMessage(0);
    }
    a.startConnectionService();
  }
  
  @Override
  public final void onConnect() {
    // The agreement dialog is posted through the messenger, not shown from this callback.
    a.getCallbackRunner().post(new ManualConnDialogCallback(this), 0);
  }
}
