package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ConnectCallback;

final class ManualConnCallback extends ConnectCallback {
  final ManualConnActivity a;
  
  ManualConnCallback(ManualConnActivity activity) {
    this.a = activity;
  }

  @Override
  public final void onResult(boolean result) {
    // Connecting is re-enabled on both outcomes; success and completion messages go out only on
    // success, and onConnectFinished always runs last.
    a.setConnectable(true);
    if(result) {
      a.successHandler.sendEmptyMessage(0);
      a.completeHandler.sendEmptyMessage(0);
    }
    a.onConnectFinished();
  }
  
  @Override
  public final void onAgreementRequired() {
    // The agreement dialog is posted through the messenger, not shown from this callback.
    a.getMessenger().post(new ManualConnDialogCallback(this), 0);
  }
}
