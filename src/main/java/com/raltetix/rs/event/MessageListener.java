package com.raltetix.rs.event;

import com.raltetix.rs.message.MessageCallback;

/**
 * Receives the engine's status reports.
 */
public interface MessageListener {
    void onMessage(MessageCallback callback, int type);
}
