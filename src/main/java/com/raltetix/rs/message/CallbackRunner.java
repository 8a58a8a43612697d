package com.raltetix.rs.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs posted callbacks on the UI thread, whatever thread posts them.
 */
public final class CallbackRunner extends Handler {

    public CallbackRunner() {
        super(Looper.getMainLooper());
    }

    public final void post(MessageCallback callback, int what) {
        sendMessage(obtainMessage(what, callback));
    }

    @Override
    public final void handleMessage(Message msg) {
        ((MessageCallback) msg.obj).handleMessage(msg);
    }
}
