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

    public boolean loadJni(String libraryName) {
        Logger.info("SrnBind", "SrnBind loadJni : " + libraryName);
        boolean loaded = false;
        // Succeeds only if the library loads with 0 and registers this object for callbacks.
        if (i.loadJni(libraryName) == 0) {
            Logger.info("SrnBind", "SrnBind loadJni jscb");
            if ((srn.jscb(this) ? 0 : -1) == 0) {
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * The first 4 bytes are the channel header, so the logged size and the payload start skip
     * them.
     */
    private static void onDataChannel(byte[] packet) {
        Logger.info("SrnBind", String.valueOf(TimeUtils.timestamp()) + String.format("data-channel data: %dByte", Integer.valueOf(packet.length - 4)));
        ServiceBind.obtain(null).sessionManager.onDataReceived(packet, 4);
    }

    private static void onFtpChannel(byte[] packet) {
        Logger.info("SrnBind", String.format("ftp-channel data: %dByte", Integer.valueOf(packet.length - 4)));
        ServiceBind.obtain(null).ftpManager.onDataReceived(packet, 4);
    }

    /* Called from native code; the leading int of the packet selects the channel. */
    public final void je01(byte[] packet) {
        int type = ByteUtils.readInt(packet, 0);
        switch (type) {
            case 4:
                onDataChannel(packet);
                return;
            case 7:
                onFtpChannel(packet);
                return;
            default:
                MessageListener messageListener = this.listener;
                if (messageListener != null) {
                    messageListener.onMessage(this.callback, type, packet);
                }
                return;
        }
    }

    public final int je02(byte[] packet) {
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

    public static boolean sendData(byte[] packet, int length) {
        // Byte 0 of the caller's buffer is overwritten, so callers must leave it free for the
        // command.
        packet[0] = CMD_DATA;
        return srn.jd2n(packet, length) > 0;
    }

    private static boolean sendDataExt(byte[] packet, int length) {
        packet[0] = CMD_DATA_EXT;
        return srn.jd2n(packet, length) > 0;
    }

    public void close() {
        // Orientation polling stops before the close command, so no rotation is sent after close.
        // The native handle is released last.
        watchOrientation(false);
        byte[] packet = {CMD_CLOSE};
        srn.jd2n(packet, packet.length);
        i.release();
    }

    private boolean connect(String url) throws UnsupportedEncodingException {
        byte[] bytes = url.getBytes("UTF-8");
        // Polling starts before connecting. The package command goes first on the same buffer and
        // its result is ignored. Only the connect result is returned.
        watchOrientation(true);
        byte[] packet = new byte[bytes.length + 4];
        packet[0] = CMD_PACKAGE;
        int packageLength = ByteUtils.putString(packet, 1, "com.raltetix.rs");
        srn.jd2n(packet, packageLength);
        packet[0] = CMD_CONNECT;
        int connectLength = ByteUtils.putString(packet, 1, url);
        return srn.jd2n(packet, connectLength) > 0;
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
        byte[] packet = new byte[16];
        packet[0] = CMD_SIZE;
        // putInt returns the offset after its field, so nesting writes i and then i2 from offset
        // 1.
        int length = ByteUtils.putInt(i2, packet, ByteUtils.putInt(i, packet, 1));
        return srn.jd2n(packet, length) > 0;
    }

    /**
     * Nine ints are written in argument order from offset 1. Only the first five are logged.
     */
    private static boolean setOpArgs(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        Logger.info("SrnBind",
                String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n",
                Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)));
        byte[] packet = new byte[128];
        packet[0] = CMD_OP_ARGS;
        int length = ByteUtils.putInt(i9, packet,
                ByteUtils.putInt(i8, packet,
                ByteUtils.putInt(i7, packet, ByteUtils.putInt(i6, packet, ByteUtils.putInt(i5, packet, ByteUtils.putInt(i4, packet, ByteUtils.putInt(i3, packet, ByteUtils.putInt(i2, packet, ByteUtils.putInt(i, packet, 1)))))))));
        return srn.jd2n(packet, length) > 0;
    }

    private static boolean setOption(boolean enabled) {
        Logger.info("SrnBind", "" + enabled);
        byte[] packet = new byte[8];
        packet[0] = CMD_OPTION;
        int length = ByteUtils.putInt(enabled ? 1 : 0, packet, 1);
        return srn.jd2n(packet, length) > 0;
    }

    private static boolean setOptionExt(boolean enabled) {
        Logger.info("SrnBind", "" + enabled);
        byte[] packet = new byte[8];
        packet[0] = CMD_OPTION_EXT;
        int length = ByteUtils.putInt(enabled ? 1 : 0, packet, 1);
        return srn.jd2n(packet, length) > 0;
    }

    public static boolean setRotation(int degrees) {
        Logger.info("SrnBind", "" + degrees);
        byte[] packet = new byte[8];
        packet[0] = CMD_ROTATION;
        int length = ByteUtils.putInt(degrees, packet, 1);
        return srn.jd2n(packet, length) > 0;
    }

    private void watchOrientation(boolean watch) {
        // Any running timer is cancelled first, so repeated calls with true keep a single poller.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (watch) {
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
