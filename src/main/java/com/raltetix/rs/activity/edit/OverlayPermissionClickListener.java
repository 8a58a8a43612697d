package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class OverlayPermissionClickListener implements View.OnClickListener {
  final RequestPermissionActivity a;
  
  OverlayPermissionClickListener (RequestPermissionActivity activity) {
    this.a = activity;
  }
  
  @Override
  public final void onClick(View v) {
    // Opens the system screen where the user allows drawing over other apps.
    a.openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
  }
}
