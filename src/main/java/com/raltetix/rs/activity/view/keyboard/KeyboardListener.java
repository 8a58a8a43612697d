package com.raltetix.rs.activity.view.keyboard;

/**
 * Told of every state change of a key.
 */
public interface KeyboardListener {
    void onButtonEvent(KeyEventSource source);
}
