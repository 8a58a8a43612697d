package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.raltetix.rs.activity.tcl.R;

final class ManualConnClearHandler extends Handler {
  final ManualConnActivity a;
	
  ManualConnClearHandler (ManualConnActivity activity) {
    this.a = activity;
  }
  
  /**
   * Every message clears the access code field; its content is ignored.
   */
  @Override
  public final void handleMessage(Message message) {
    ((EditText) a.findViewById(R.id.accesscode)).setText("");
  }
}
