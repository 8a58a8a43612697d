package com.raltetix.rs.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltetix.rs.util.Logger;

/**
 * The user's answers to the consultant's file requests (14 upload, 15 download, 16 file).
 */
final class AgentHandler extends Handler {

    AgentHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        Logger.info("AgentService", "answer " + msg.what + (msg.obj == null ? "" : " : " + msg.obj));
    }
}
