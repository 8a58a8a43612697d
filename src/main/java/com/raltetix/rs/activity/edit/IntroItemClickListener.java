package com.raltetix.rs.activity.edit;

import android.view.View;
import android.widget.AdapterView;

final class IntroItemClickListener implements AdapterView.OnItemClickListener {
  final IntroActivity a;
  
  IntroItemClickListener (IntroActivity activity) {
    this.a = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    ContactEntry itemurl = (ContactEntry) a.contacts.get(position);        
    // Position indexes contacts directly, so it must match the adapter order; dashes are stripped,
    // e.g. 02-123-4567 becomes 021234567.
    a.callNumber(itemurl.number.replaceAll("-", ""));
  }
}
