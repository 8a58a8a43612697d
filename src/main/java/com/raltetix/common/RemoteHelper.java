package com.raltetix.common;

/**
 * The remote-control helper of a session, created once per process when the helper is enabled.
 */
public final class RemoteHelper {

    private static RemoteHelper instance;

    private RemoteHelper() {
    }

    public static synchronized RemoteHelper getInstance() {
        if (instance == null) {
            instance = new RemoteHelper();
        }
        return instance;
    }
}
