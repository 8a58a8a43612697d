package com.raltetix.rs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.util.Logger;

/**
 * Follows the screen going on and off and the battery while the start screen is up.
 */
public final class SystemEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("SystemEventReceiver", intent.getAction());
    }
}
