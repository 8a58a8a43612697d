/*
 * List adapter that shows ContactEntry items. Each row is inflated from the contact_list layout,
 * and its two text views are filled with the entry's name and number. The constructor keeps a
 * reference to the given list, so the adapter reads that same list on every call.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;

import java.util.ArrayList;

final class ContactListAdapter extends BaseAdapter {
  Context context;
  /**
   * This is a raw list. Every element must be a ContactEntry, or the casts in getItem and getView
   * throw ClassCastException.
   */
  ArrayList contacts;
  int layoutRes;
  LayoutInflater inflater;
  
  @Override
  public final Object getItem(int position) {
    // Returns the entry's name string, not the ContactEntry itself.
    return ((ContactEntry) contacts.get(position)).name;
  }
  
  public ContactListAdapter(Context context, ArrayList contacts) {
    super();
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.contacts = contacts;
    this.layoutRes = R.layout.contact_list;
  }

  @Override
  public final int getCount() {
    return this.contacts.size();
  }
  
  private String getName(int position) {
    return ((ContactEntry) this.contacts.get(position)).name;
  }
  
  @Override
  public final long getItemId(int position) {
    // The position doubles as the id, so an id follows the position, not the contact, when the
    // list changes.
    return position;
  }
  
  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    // A recycled row is reused as it is, and only a missing one is inflated. attachToRoot is false
    // because the list view adds the row itself.
    if (view == null) {
      view = this.inflater.inflate(this.layoutRes, parent, false);
    }
    ((TextView) view.findViewById(R.id.textarea)).setText(((ContactEntry) this.contacts.get(position)).name);
    ((TextView) view.findViewById(R.id.textnum)).setText(((ContactEntry) this.contacts.get(position)).number);
    return view;
  }
}
