package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.util.permission.ContactExporter;

import java.util.List;

final class ShareContactsClickListener implements View.OnClickListener {
  final RequestPermissionActivity activity;
  private final List permissions;
  
  ShareContactsClickListener (RequestPermissionActivity activity, List permissions) {
    this.activity = activity;
    this.permissions = permissions;
  }
  
  @Override
  public final void onClick(View v) {
    // Starts the contact export using the permission list given at construction and this
    // activity.
    ContactExporter.start(activity, permissions);
  }
}
