package com.raltetix.rsperm;

/**
 * Stand-in for the client of the separate vendor engine app com.raltetix.rsperm. It answers as
 * when that app is absent: no request is taken.
 */
public final class PermClient {

    public static boolean requestTotalPacketSize() {
        return false;
    }
}
