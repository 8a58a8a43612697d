package com.raltetix.rs.activity.view.keyboard;

/**
 * A key of an on-screen keyboard: its state (100 pressed, 101 released) and its key code.
 */
public interface KeyEventSource {
    int getState();

    int getKeyCode();
}
