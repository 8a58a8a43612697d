/*
 * List click handler that finds the tapped contact by its position in the activity's contacts
 * list. It then calls that contact's number with the hyphens removed.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;
import android.widget.AdapterView;

final class IntroItemClickListener implements AdapterView.OnItemClickListener {
  final IntroActivity activity;
  
  IntroItemClickListener (IntroActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    ContactEntry contact = (ContactEntry) activity.contacts.get(position);        
    // replaceAll treats "-" as a pattern that matches a literal hyphen, so "02-123-4567" becomes
    // "021234567" before it is dialled.
    activity.callNumber(contact.number.replaceAll("-", ""));
  }
}
