package com.raltetix.rs.activity.edit;

import android.provider.Settings;
import android.view.View;

final class AppDetailsClickListener implements View.OnClickListener {
  final RequestPermissionActivity a;
  
  AppDetailsClickListener (RequestPermissionActivity activity) {
    this.a = activity;
  }
  
  @Override
  public final void onClick(View v) {
    // Opens this app's details page in system settings, where permissions can be changed.
    a.openSettings(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
  }
}
