/*
 * Click handler for a button that asks the permission activity to open the system screen showing
 * this application's details. It passes the app-details settings action to openSettings.
 */
package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class AppDetailsClickListener implements View.OnClickListener {
  final RequestPermissionActivity activity;
  
  AppDetailsClickListener (RequestPermissionActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.openSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
  }
}
