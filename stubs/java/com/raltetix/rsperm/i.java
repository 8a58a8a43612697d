package com.raltetix.rsperm;

/**
 * Stand-in for the native side of the separate vendor engine app com.raltetix.rsperm. It answers
 * as when that app is absent: no command is taken.
 */
public final class i {

    public static int jd2n(byte[] buffer, int length) {
        return 0;
    }
}
