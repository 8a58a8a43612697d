package com.raltetix.rs.activity.edit;

import android.content.Intent;

final class IntroDelayThread extends Thread {
  final IntroActivity a;
  
  IntroDelayThread (IntroActivity activity) {
    this.a = activity;
  }

  @Override
  public final void run() {
    try {
      // Waits one second before opening AutoConnActivity; if interrupted, no screen opens but this
      // one still finishes.
      sleep(1000L);
      a.launchWithoutTransition(new Intent(a, AutoConnActivity.class));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    a.finish();
  }
}
