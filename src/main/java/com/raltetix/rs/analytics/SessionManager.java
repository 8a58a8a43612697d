package com.raltetix.rs.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.bind.jni.SrnBinder;
import com.raltetix.rs.chat.ChatMessage;
import com.raltetix.rs.chat.ChatSession;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.session.info.SessionInfo;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The conversation with the consultant on the engine's data channel. A packet is its type, its
 * subtype and the length of its data, each a four-byte int, then the data; the phone's packets go
 * out behind the engine's command byte. A request the phone answers comes in under the type, and
 * for the session type the subtype, of its answer.
 */
public final class SessionManager {

    public static final int TYPE_SESSION = 231;
    public static final int CHAT = 41;
    public static final int CONSULTANT_NAME = 42;
    public static final int SCREEN_LOCK = 70;
    public static final int SCREEN_UNLOCK = 71;
    public static final int APP_LOCK = 181;
    public static final int DRAW_ON = 190;
    public static final int DRAW_OFF = 191;
    public static final int TYPE_FILE = 209;
    public static final int FILE_DELETE = 56;
    public static final int TYPE_REBOOT = 212;
    public static final int TYPE_SESSION_TRANSFER = 213;

    /** The consultant is drawing on the screen. */
    boolean drawing = false;

    public void sendCommand(int type, int sub) {
        sendPacket(type, sub, null, 0);
    }

    public void sendPacket(int type, int sub, byte[] data, int length) {
        byte[] packet = new byte[13 + length];
        int off = ByteUtils.putInt(length, packet, ByteUtils.putInt(sub, packet, ByteUtils.putInt(type, packet, 1)));
        if (data != null) {
            System.arraycopy(data, 0, packet, off, length);
        }
        SrnBinder.sendData(packet, packet.length);
    }

    /** Forgets what the consultant left on the session. */
    public void clear() {
        clearDrawScreen();
    }

    public void clearDrawScreen() {
        drawing = false;
    }

    /** A reconnected engine starts with a clean screen. */
    public void onReconnected() {
        clearDrawScreen();
    }

    public void restoreState(Bundle state) {
        if (state != null) {
            drawing = state.getBoolean("drawing");
        }
    }

    public void onDataReceived(byte[] buf, int off) {
        int type = ByteUtils.readInt(buf, off);
        int sub = ByteUtils.readInt(buf, off + 4);
        byte[] data = payload(buf, off);
        if (type == TYPE_SESSION && sub == CHAT) {
            receiveChat(text(data));
        } else if (type == TYPE_SESSION && sub == CONSULTANT_NAME) {
            SessionInfo.consultantName = text(data);
        } else if (type == TYPE_SESSION && (sub == DRAW_ON || sub == DRAW_OFF)) {
            drawing = sub == DRAW_ON;
        } else if ((type == TYPE_SESSION && sub == APP_LOCK) || type == TYPE_REBOOT || type == TYPE_SESSION_TRANSFER) {
            showConfirm(type, sub);
        }
    }

    static byte[] payload(byte[] buf, int off) {
        return Arrays.copyOfRange(buf, off + 12, off + 12 + ByteUtils.readInt(buf, off + 8));
    }

    /** Opens the confirm screen of a request through the agent service. */
    static void showConfirm(int type, int sub) {
        Context context = AppUtils.appContext;
        context.startService(new Intent(context, AgentService.class).putExtra("type", "confirm")
                .putExtra("request", type).putExtra("sub", sub));
    }

    /** UTF-16LE text up to its two-byte zero. */
    private static String text(byte[] data) {
        String text = new String(data, StandardCharsets.UTF_16LE);
        int end = text.indexOf('\0');
        return end < 0 ? text : text.substring(0, end);
    }

    /** To the chat screen when it is open, else added to the session's chat for its next open. */
    private static void receiveChat(String text) {
        ChattingActivity screen = ChatSession.activity;
        if (screen != null && !screen.isDestroyed()) {
            screen.forwardMessage(Message.obtain(null, 0, new Object[] {Integer.valueOf(1), text}));
        } else {
            ChattingActivity.initChatSession();
            ChatSession.messages.add(new ChatMessage(1, text));
        }
    }
}
