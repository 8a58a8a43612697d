package com.raltetix.uinput;

import com.raltetix.rs.bind.jni.UInputBinder;

/**
 * Stand-in for the vendor's native input-injection engine (a device driver): it loads, keeps the
 * callback and accepts every command it is sent.
 */
public final class i {

    private static UInputBinder callback;

    public static int loadJni(String library) {
        return 0;
    }

    public boolean jscb(UInputBinder binder) {
        callback = binder;
        return true;
    }

    public int jd2n(byte[] buffer, int length) {
        return length;
    }

    public static void release() {
        callback = null;
    }
}
