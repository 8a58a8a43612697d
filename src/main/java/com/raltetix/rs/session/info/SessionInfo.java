package com.raltetix.rs.session.info;

/**
 * What the consultant told about the session.
 */
public final class SessionInfo {
    public static String consultantName = "";
}
