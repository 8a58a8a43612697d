package com.raltetix.rs.util;

import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.callback.ConnectCallback;

/**
 * Follows the reconnect of the last session; the user agreed to it when asking for it.
 */
final class ReconnectCallback extends ConnectCallback {

    @Override
    public final void onStateChanged(boolean connected) {
        ReconnectState.finish(connected);
    }

    @Override
    public final void onConnect() {
        if (!ServiceBind.obtain(null).connect()) {
            ReconnectState.finish(false);
        }
    }
}
