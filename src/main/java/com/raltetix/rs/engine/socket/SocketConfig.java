package com.raltetix.rs.engine.socket;

/**
 * How the engine reaches the server.
 */
public final class SocketConfig {
    /** The server is reached over SSL. */
    public static boolean useSsl = true;
}
