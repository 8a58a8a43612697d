/*
 * Click handler for a button that asks the permission activity to open the system screen where the
 * user lets the app draw over other apps.
 */
package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class OverlayPermissionClickListener implements View.OnClickListener {
  final RequestPermissionActivity activity;
  
  OverlayPermissionClickListener (RequestPermissionActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.openSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
  }
}
