/*
 * Handler that ends the connecting UI state on any message by hiding the progress bar and
 * re-enabling the agree checkbox and the menu. It then rebinds the service connector and starts a
 * background thread that connects only if the activity's process check passes.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.raltetix.rs.analytics.ServiceBind;

final class AutoConnConnectHandler extends Handler {
  final AutoConnActivity activity;

  AutoConnConnectHandler(AutoConnActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage (Message message) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.agreeCheckBox.setEnabled(true);
    activity.setMenuEnabled(true);
      
    // releaseInstance runs before obtain, so the connector and its listener come from the call
    // made after it, both bound to the static AutoConnActivity.instance.
    ServiceBind.releaseInstance();

    activity.connector = ServiceBind.obtain(AutoConnActivity.instance);
    activity.connector.setConnectionListener(AutoConnActivity.instance);
    
    // The check and the connect run on their own thread, so they never block the thread this
    // handler runs on.
    AutoConnWaitThread thread = new AutoConnWaitThread(this); 
    thread.start();
  }
}
