package com.raltetix.rs.message;

import android.os.Message;

/**
 * Work posted to the UI thread through a CallbackRunner.
 */
public interface MessageCallback {
    void handleMessage(Message msg);
}
