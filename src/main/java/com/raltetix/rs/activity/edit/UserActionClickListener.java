/*
 * Click dispatcher for UserActionActivity that maps the close, phone-request and chatting button
 * ids to closePage, requestPhoneCall and startChatting. A click from any other view does nothing.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.activity.tcl.R;

final class UserActionClickListener implements View.OnClickListener {
  final UserActionActivity activity;
  
  UserActionClickListener(UserActionActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    if(v.getId() == R.id.close) {
      activity.closePage();
    } else if(v.getId() == R.id.phonerequest){
      activity.requestPhoneCall();
    } else if(v.getId() == R.id.chatting) {
      activity.startChatting();
    }
  }
}
