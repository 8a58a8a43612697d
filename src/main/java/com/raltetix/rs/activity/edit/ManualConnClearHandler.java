/*
 * Handler that empties the access code field on any message. Connection callbacks use it to clear
 * the code by sending a message instead of touching the view themselves.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.raltetix.rs.activity.tcl.R;

final class ManualConnClearHandler extends Handler {
  final ManualConnActivity activity;
	
  ManualConnClearHandler (ManualConnActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message) {
    ((EditText) activity.findViewById(R.id.accesscode)).setText("");
  }
}
