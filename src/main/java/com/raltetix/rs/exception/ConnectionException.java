package com.raltetix.rs.exception;

/**
 * A connection cannot be made from what was saved.
 */
public final class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
