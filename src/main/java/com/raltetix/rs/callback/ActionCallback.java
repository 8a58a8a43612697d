package com.raltetix.rs.callback;

/**
 * Receives the result of an action (0 = success) and a request to retry what waited on it.
 */
public abstract class ActionCallback {
    public abstract void onResult(int result);

    public abstract void onRetry();
}
