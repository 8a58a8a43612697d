package com.raltetix.rs.bind.jni;

import java.util.TimerTask;

/**
 * Sends a rotation only when the display orientation changes.
 */
final class OrientationTask extends TimerTask {

    final SrnBinder binder;

    /**
     * Starts at 0, so an initial orientation of 0 is never sent.
     */
    private int lastOrientation = 0;

    OrientationTask(SrnBinder srnBinder) {
        this.binder = srnBinder;
    }

    @Override
    public final void run() {
        int orientation = this.binder.display.getOrientation();
        if (this.lastOrientation != orientation) {
            // The orientation index becomes degrees: 1 sends 90, 3 sends 270.
            SrnBinder.setRotation(orientation * 90);
            this.lastOrientation = orientation;
        }
    }
}
