/*
 * Background thread, started from UserActionActivity.closePage, that obtains the service binding
 * with a null argument and then calls stopAgentService.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.analytics.ServiceBind;

final class CloseSessionThread extends Thread {
  final UserActionActivity activity;
	
  CloseSessionThread(UserActionActivity act) {
    this.activity = act;
  }

  @Override
  public final void run() {
    ServiceBind.obtain(null);
    ServiceBind.stopAgentService();
  }
}
