/*
 * Handler for manual connection errors. It re-enables connecting on the activity and shows
 * message.obj as a toast; obj must be a String or null, or the cast throws.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.util.AppUtils;

final class ManualConnErrorHandler extends Handler {
  final ManualConnActivity activity;
  
  ManualConnErrorHandler (ManualConnActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message) {
    activity.setConnectable(true);
    AppUtils.showToast((String) message.obj);
  }
}
