package com.raltetix.rs.callback;

/**
 * Receives the result code of a request.
 */
public abstract class ResultCallback {
    public abstract void onResult(int result);
}
