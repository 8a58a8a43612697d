package com.raltetix.rs.bind.jni;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.Logger;
import com.raltetix.uinput.i;

public final class UInputBinder {

    private static final byte MSG_INIT = 0;

    private static final byte MSG_NAME = 1;

    private static final int INIT_VERSION = 1;

    private static final int FLAG_TOUCH = 1;

    private static final int FLAG_KEYS = 64;

    private static i nativeHandle;

    private final String tag;

    private Context context;

    public UInputBinder(Context context) {
        this.tag = "UInputBind";
        this.context = context;
        nativeHandle = new i();
    }

    public boolean loadJni(String libraryName) {
        // True only when the library loads with 0 and callback registration succeeds.
        return i.loadJni(libraryName) == 0 && (nativeHandle.jscb(this) ? 0 : -1) == 0;
    }

    public final void je01(byte[] packet) {
        Logger.info("UInputBind", String.format("callback: %d byte received", Integer.valueOf(packet.length)));
    }

    public final int je02(byte[] packet) {
        Logger.info("UInputBind", "je02");
        return 0;
    }

    public boolean initDevice() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        byte[] packet = new byte[12];
        packet[0] = MSG_INIT;
        // Fields are written swapped from offset 1: version 1, then flags 65 (touch 1 plus keys
        // 64), then width and height in pixels.
        int afterFlags = ByteUtils.putIntSwapped(FLAG_TOUCH | FLAG_KEYS, packet, ByteUtils.putIntSwapped(INIT_VERSION, packet, 1));
        int afterWidth = ByteUtils.putIntSwapped(displayMetrics.widthPixels, packet, afterFlags);
        int length = ByteUtils.putIntSwapped(displayMetrics.heightPixels, packet, afterWidth);
        return nativeHandle.jd2n(packet, length) > 0;
    }

    public static boolean sendDeviceName() {
        byte[] packet = new byte[512];
        packet[0] = MSG_NAME;
        // The name field is written from a null string.
        int length = ByteUtils.putString(packet, 1, null);
        return nativeHandle.jd2n(packet, length) > 0;
    }

    public static boolean closeSession() {
        Logger.info("UInputBind", "closeSession");
        byte[] packet = new byte[12];
        packet[0] = MSG_INIT;
        // Sends an init message with four zero fields, then the name message, then releases the
        // handle. Only the name send result is returned.
        int length = ByteUtils.putIntSwapped(0, packet, ByteUtils.putIntSwapped(0, packet, ByteUtils.putIntSwapped(0, packet, ByteUtils.putIntSwapped(0, packet, 1))));
        nativeHandle.jd2n(packet, length);
        byte[] nameBuffer = new byte[512];
        nameBuffer[0] = MSG_NAME;
        int nameLength = ByteUtils.putString(nameBuffer, 1, null);
        boolean sent = nativeHandle.jd2n(nameBuffer, nameLength) > 0;
        i.release();
        return sent;
    }
}
