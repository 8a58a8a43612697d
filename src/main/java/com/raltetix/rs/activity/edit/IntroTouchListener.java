/*
 * Touch handler that stops the activity's ScrollView from intercepting a gesture while the gesture
 * is in progress. Interception is allowed again when the finger lifts.
 */
package com.raltetix.rs.activity.edit;

import android.view.MotionEvent;
import android.view.View;

final class IntroTouchListener implements View.OnTouchListener {
  final IntroActivity activity;

  IntroTouchListener (IntroActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Disallow ScrollView to intercept touch events.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Only ACTION_UP lets the ScrollView intercept again; every other action, including DOWN and
      // MOVE, keeps blocking it.
      activity.scrollView.requestDisallowInterceptTouchEvent(false);
    } else {
      activity.scrollView.requestDisallowInterceptTouchEvent(true);
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it normally.
    return false;
  }
}
