package com.raltetix.rs.core;

/**
 * The user's answers to a locked application.
 */
public final class AppState {
    /** The user let the locked application open. */
    public static boolean lockAccepted = false;
    /** The user left the locked application. */
    public static boolean exitRequested = false;
}
