/*
 * Click handler for a button that asks the permission activity to open the system screen where the
 * user lets the app modify system settings.
 */
package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class WriteSettingsClickListener implements View.OnClickListener {
  final RequestPermissionActivity activity;
  
  WriteSettingsClickListener (RequestPermissionActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.openSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
  }
}
