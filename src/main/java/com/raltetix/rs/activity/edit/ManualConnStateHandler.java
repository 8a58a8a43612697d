/*
 * Handler that turns the manual-connect controls on or off. It uses the number keypad or the
 * connect button depending on the global keypad flag, and it toggles the menu and the access code
 * field with them.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.util.AppUtils;

final class ManualConnStateHandler extends Handler {
  final ManualConnActivity activity;
  
  ManualConnStateHandler (ManualConnActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message) {
    // Only what == 1 means on; 0, 2 or any other value turns the controls off.
    boolean isOn = message.what == 1;
    
    // On a tablet the global keypad flag is cleared and never set back here, so the connect button
    // branch is used from then on.
    if (AppUtils.isTablet())
      AppConstants.useNumberKeypad = false;
    
    if (AppConstants.useNumberKeypad) {
      activity.numberKeyboard.setTouchEnabled(isOn);
    } else {
      activity.findViewById(R.id.connect).setEnabled(isOn);
    }

    
    activity.setMenuEnabled(isOn);
    activity.findViewById(R.id.accesscode).setEnabled(isOn);
    
    // Progress is shown exactly when the controls are off, so what 0 disables input and shows
    // progress, and what 1 does the reverse.
    isOn = !isOn;
    activity.setProgressVisible(isOn);
  }
}
