/*
 * Handler that calls updateDescription on the activity for every message, such as the one sent
 * after a successful connection.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ManualConnRefreshHandler extends Handler {
  final ManualConnActivity activity;
	
  ManualConnRefreshHandler (ManualConnActivity activity) {
    this.activity = activity;
  }
	
  @Override
  public final void handleMessage(Message message) {
    activity.updateDescription();
  }
}
