package com.raltetix.rs.callback;

/**
 * Follows one connection request: the user's agreement is needed, then the connection is up or
 * failed.
 */
public abstract class ConnectCallback {
    public abstract void onStateChanged(boolean connected);

    public abstract void onConnect();
}
