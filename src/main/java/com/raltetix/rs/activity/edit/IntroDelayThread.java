/*
 * Thread that waits one second, starts AutoConnActivity through the intro activity without a
 * transition, and then finishes the intro activity.
 */
package com.raltetix.rs.activity.edit;

import android.content.Intent;

final class IntroDelayThread extends Thread {
  final IntroActivity activity;
  
  IntroDelayThread (IntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      sleep(1000L);
      activity.launchWithoutTransition(new Intent(activity, AutoConnActivity.class));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    activity.finish();
  }
}
