package com.raltetix.rs.bind.jni;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.message.MessageCallback;
import com.raltetix.rs.event.MessageListener;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.remote.server.ConnectInfo;
import com.raltetix.rs.remote.server.ManualServer;
import com.raltetix.rs.remote.server.ServerInfo;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.Logger;
import com.raltetix.rs.util.TimeUtils;
import com.raltetix.srn.i;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

/**
 * Every outgoing buffer starts with a command byte. The native side treats a jd2n result above 0
 * as success.
 */
public final class SrnBinder {

    public static final byte CMD_REQUEST = 8;

    public static final byte CMD_OPTION_EXT = 10;

    public static final int NETWORK_WIFI = 11;

    public static final int CMD_DATA_EXT = 12;

    public static final int CMD_RESPONSE = 13;

    private static final int CMD_DATA = 0;

    private static final int CMD_SIZE = 1;

    private static final int CMD_CONNECT = 2;

    private static final int CMD_CLOSE = 3;

    private static final int CMD_PACKAGE = 4;

    private static final int CMD_ROTATION = 6;

    private static final int CMD_OP_ARGS = 7;

    private static final int CMD_OPTION = 9;

    /**
     * Shared by the static senders. Each new SrnBinder replaces it.
     */
    private static i srn;

    Timer timer;

    private byte[] buffer;

    Display display;

    private final String tag;

    private MessageCallback callback;

    private Context context;

    private MessageListener listener;

    public SrnBinder(Context context, MessageListener listener) {
        this.tag = "SrnBind";
        this.callback = null;
        this.context = context;
        this.listener = listener;
        srn = new i();
    }

    private void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public boolean loadJni(String str) {
        Logger.info("SrnBind", "SrnBind loadJni : " + str);
        boolean z = false;
        // Succeeds only if the library loads with 0 and registers this object for callbacks.
        if (i.loadJni(str) == 0) {
            Logger.info("SrnBind", "SrnBind loadJni jscb");
            if ((srn.jscb(this) ? 0 : -1) == 0) {
                z = true;
            }
        }
        return z;
    }

    /**
     * The first 4 bytes are the channel header, so the logged size and the payload start skip
     * them.
     */
    private static void onDataChannel(byte[] bArr) {
        Logger.info("SrnBind", String.valueOf(TimeUtils.timestamp()) + String.format("data-channel data: %dByte", Integer.valueOf(bArr.length - 4)));
        ServiceBind.obtain(null).sessionManager.onDataReceived(bArr, 4);
    }

    private static void onFtpChannel(byte[] bArr) {
        Logger.info("SrnBind", String.format("ftp-channel data: %dByte", Integer.valueOf(bArr.length - 4)));
        ServiceBind.obtain(null).ftpManager.onDataReceived(bArr, 4);
    }

    /* Called from native code; the leading int of the packet selects the channel. */
    public final void je01(byte[] bArr) {
        int type = ByteUtils.readInt(bArr, 0);
        switch (type) {
            case 4:
                onDataChannel(bArr);
                return;
            case 7:
                onFtpChannel(bArr);
                return;
            default:
                MessageListener messageListener = this.listener;
                if (messageListener != null) {
                    messageListener.onMessage(this.callback, type, bArr);
                }
                return;
        }
    }

    public final int je02(byte[] bArr) {
        Logger.info("SrnBind", "je02");
        // Always returns -1234 and ignores the buffer.
        return -1234;
    }

    /* Reports the active network type to native code: 11 for Wi-Fi, 3 otherwise, -1 if unknown. */
    public final int je03() {
        Context context = this.context;
        if (context != null) {
            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The class check guards the cast when the service is missing or of another type.
            if (systemService != null && systemService.getClass().equals(ConnectivityManager.class)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        return activeNetworkInfo.getTypeName().equals("WIFI") ? NETWORK_WIFI : 3;
                    }
                }
            }
        }
        return -1;
    }

    public static boolean sendData(byte[] bArr, int i) {
        // Byte 0 of the caller's buffer is overwritten, so callers must leave it free for the
        // command.
        bArr[0] = CMD_DATA;
        return srn.jd2n(bArr, i) > 0;
    }

    private static boolean sendDataExt(byte[] bArr, int i) {
        bArr[0] = CMD_DATA_EXT;
        return srn.jd2n(bArr, i) > 0;
    }

    public void close() {
        // Orientation polling stops before the close command, so no rotation is sent after close.
        // The native handle is released last.
        watchOrientation(false);
        byte[] bArr = {CMD_CLOSE};
        srn.jd2n(bArr, bArr.length);
        i.release();
    }

    private boolean connect(String str) throws UnsupportedEncodingException {
        byte[] bytes = str.getBytes("UTF-8");
        // Polling starts before connecting. The package command goes first on the same buffer and
        // its result is ignored. Only the connect result is returned.
        watchOrientation(true);
        byte[] bArr = new byte[bytes.length + 4];
        bArr[0] = CMD_PACKAGE;
        int a = ByteUtils.putString(bArr, 1, "com.raltetix.rs");
        srn.jd2n(bArr, a);
        bArr[0] = CMD_CONNECT;
        int a2 = ByteUtils.putString(bArr, 1, str);
        return srn.jd2n(bArr, a2) > 0;
    }

    private static void clearReconnectInfo() {
        // Blanks the four saved reconnect keys with a synchronous commit. mainContext must be
        // non-null.
        SharedPreferences.Editor editor = AppUtils.mainContext.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
        editor.putString("connurl", "");
        editor.putString("roomid", "");
        editor.putString("agentid", "");
        editor.putString("guid", "");
        editor.commit();
    }

    public boolean connectManualServer() throws UnsupportedEncodingException {
        ManualServer.init();
        return connect(ManualServer.getUrl());
    }

    public boolean connectConfiguredServer() throws UnsupportedEncodingException {
        return connect(ServerInfo.getInstance().getUrl());
    }

    public boolean connectWithInfo() throws ConnectionException, UnsupportedEncodingException {
        ConnectInfo info = new ConnectInfo();
        info.load();
        // The URL is read before the saved reconnect keys are blanked, so the connect still uses
        // it.
        String url = info.url;
        SharedPreferences.Editor editor = AppUtils.mainContext.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
        editor.putString("connurl", "");
        editor.putString("roomid", "");
        editor.putString("agentid", "");
        editor.putString("guid", "");
        editor.commit();
        return connect(url);
    }

    private static boolean setSize(int i, int i2) {
        byte[] bArr = new byte[16];
        bArr[0] = CMD_SIZE;
        // putInt returns the offset after its field, so nesting writes i and then i2 from offset
        // 1.
        int a = ByteUtils.putInt(i2, bArr, ByteUtils.putInt(i, bArr, 1));
        return srn.jd2n(bArr, a) > 0;
    }

    /**
     * Nine ints are written in argument order from offset 1. Only the first five are logged.
     */
    private static boolean setOpArgs(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        Logger.info("SrnBind",
                String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n",
                Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)));
        byte[] bArr = new byte[128];
        bArr[0] = CMD_OP_ARGS;
        int a = ByteUtils.putInt(i9, bArr,
                ByteUtils.putInt(i8, bArr,
                ByteUtils.putInt(i7, bArr, ByteUtils.putInt(i6, bArr, ByteUtils.putInt(i5, bArr, ByteUtils.putInt(i4, bArr, ByteUtils.putInt(i3, bArr, ByteUtils.putInt(i2, bArr, ByteUtils.putInt(i, bArr, 1)))))))));
        return srn.jd2n(bArr, a) > 0;
    }

    private static boolean setOption(boolean z) {
        Logger.info("SrnBind", "" + z);
        byte[] bArr = new byte[8];
        bArr[0] = CMD_OPTION;
        int a = ByteUtils.putInt(z ? 1 : 0, bArr, 1);
        return srn.jd2n(bArr, a) > 0;
    }

    private static boolean setOptionExt(boolean z) {
        Logger.info("SrnBind", "" + z);
        byte[] bArr = new byte[8];
        bArr[0] = CMD_OPTION_EXT;
        int a = ByteUtils.putInt(z ? 1 : 0, bArr, 1);
        return srn.jd2n(bArr, a) > 0;
    }

    public static boolean setRotation(int i) {
        Logger.info("SrnBind", "" + i);
        byte[] bArr = new byte[8];
        bArr[0] = CMD_ROTATION;
        int a = ByteUtils.putInt(i, bArr, 1);
        return srn.jd2n(bArr, a) > 0;
    }

    private void watchOrientation(boolean z) {
        // Any running timer is cancelled first, so repeated calls with true keep a single poller.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (z) {
            if (this.display == null) {
                this.display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            }
            OrientationTask task = new OrientationTask(this);
            this.timer = new Timer();
            // The first check runs after 100 ms, then every 500 ms.
            this.timer.schedule(task, 100L, 500L);
        }
    }
}
