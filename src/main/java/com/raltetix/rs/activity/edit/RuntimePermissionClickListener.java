package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.util.permission.PermissionManager;

import java.util.List;

final class RuntimePermissionClickListener implements View.OnClickListener {
  final RequestPermissionActivity activity;
  private final List permissions;
  
  RuntimePermissionClickListener (RequestPermissionActivity activity, List permissions) {
    this.activity = activity;
    this.permissions = permissions;
  }
  
  @Override
  public final void onClick(View v) {
    // Asks for the permissions given at construction, on behalf of this activity.
    PermissionManager.start(activity, permissions);
  }
}
