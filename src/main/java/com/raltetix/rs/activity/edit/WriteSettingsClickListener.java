package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class WriteSettingsClickListener implements View.OnClickListener {
  final RequestPermissionActivity a;
  
  WriteSettingsClickListener (RequestPermissionActivity activity) {
    this.a = activity;
  }
  
  @Override
  public final void onClick(View v) {
    // Opens the system screen where the user allows changes to system settings.
    a.openSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
  }
}
