/*
 * Runs ConnectionHelper.compareVersion off the caller's thread. The callback gets 1, 0 or -1 on
 * this worker thread, not on the UI thread.
 */
package com.raltetix.rs.update;

import android.app.Activity;

import com.raltetix.rs.callback.ResultCallback;

final class UpdateCheckThread extends Thread {
    final Activity activity;
    private final String address;
    private final ResultCallback callback;

    UpdateCheckThread(Activity activity, String address, ResultCallback callback) {
        this.activity = activity;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(ConnectionHelper.compareVersion(activity, address));
    }
}
