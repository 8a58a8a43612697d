package com.raltetix.srn;

import com.raltetix.rs.bind.jni.SrnBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vendor's native screen relay and network engine, which carries the whole
 * conversation with the support server. It runs in-process: a connect command is answered with
 * status 1 (connected) and a close command with status 2 (disconnected), each from its own
 * thread as the engine does; every command buffer is kept in {@link #received}, the data ones
 * (command byte 0 or 12) being the packets the consultant received. Whoever plays the consultant
 * calls SrnBinder.je01 directly, as the engine does.
 */
public final class i {

    public static final List<byte[]> received = new ArrayList<byte[]>();

    /** The binder the engine calls back, as jscb gave it. */
    public static SrnBinder callback;

    public static int loadJni(String library) {
        return 0;
    }

    public boolean jscb(SrnBinder binder) {
        callback = binder;
        return true;
    }

    public int jd2n(byte[] buffer, int length) {
        synchronized (received) {
            received.add(Arrays.copyOf(buffer, length));
        }
        if (buffer[0] == 2) {
            answer(1);
        } else if (buffer[0] == 3) {
            answer(2);
        }
        return length;
    }

    public static void release() {
        callback = null;
    }

    private static void answer(final int status) {
        final SrnBinder binder = callback;
        if (binder == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                binder.je01(new byte[] {(byte) (status >>> 24), (byte) (status >>> 16), (byte) (status >>> 8), (byte) status});
            }
        }.start();
    }
}
