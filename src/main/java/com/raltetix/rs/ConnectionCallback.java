package com.raltetix.rs;

/**
 * Told by ServiceBind when a connection started without a ConnectCallback comes up.
 */
public interface ConnectionCallback {
    void onConnectionStateChanged();
}
