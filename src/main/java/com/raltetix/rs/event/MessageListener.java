package com.raltetix.rs.event;

import com.raltetix.rs.message.MessageCallback;

/**
 * Receives the engine's status reports, each with the packet that carried it.
 */
public interface MessageListener {
    void onMessage(MessageCallback callback, int type, byte[] packet);
}
