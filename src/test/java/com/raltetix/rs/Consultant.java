package com.raltetix.rs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.ReconnectState;
import com.raltetix.srn.i;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support: plays the host (permissions granted, the start screen's engine binding) and the
 * consultant (packets given to the phone through the engine, packets read from it).
 */
public final class Consultant {

    /** A fresh process: no binding, no session, all permissions granted. */
    public static Application reset() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceBind.releaseInstance();
        ServiceBind.sessionStarted = false;
        ServiceBind.launchCount = 0;
        AppConfig.closeRequested = false;
        AppConfig.isScreenLocked = false;
        ReconnectState.initialize(app);
        ReconnectState.inProgress = false;
        synchronized (i.received) {
            i.received.clear();
        }
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.WRITE_SETTINGS", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CALL_PHONE");
        return app;
    }

    /** Idles the main looper until the condition holds; the engine answers from its own threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }

    /** A session started as the user starts one: access code typed, Connect, agreement accepted. */
    public static ManualConnActivity startSession() {
        ServiceBind.obtain(RuntimeEnvironment.getApplication());
        ManualConnActivity activity = Robolectric.buildActivity(ManualConnActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.accesscode)).setText("123456");
        activity.connectWithCode();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        await(() -> ServiceBind.sessionStarted);
        return activity;
    }

    /** A status report of the engine. */
    public static void status(int code) {
        i.callback.je01(ByteBuffer.allocate(4).putInt(code).array());
    }

    /** A consultant's packet on channel 4 (data) or 7 (files). */
    public static void send(int channel, int type, int sub, byte[] data) {
        i.callback.je01(ByteBuffer.allocate(16 + data.length).putInt(channel).putInt(type).putInt(sub)
                .putInt(data.length).put(data).array());
    }

    /** The type and subtype of each packet the phone sent the consultant. */
    public static List<int[]> sent() {
        List<int[]> packets = new ArrayList<int[]>();
        synchronized (i.received) {
            for (byte[] command : i.received) {
                if (command[0] == 0 || command[0] == 12) {
                    packets.add(new int[] {ByteUtils.readInt(command, 1), ByteUtils.readInt(command, 5)});
                }
            }
        }
        return packets;
    }

    /** Whether the phone sent the consultant a packet of this type and subtype. */
    public static boolean wasSent(int type, int sub) {
        for (int[] packet : sent()) {
            if (packet[0] == type && packet[1] == sub) {
                return true;
            }
        }
        return false;
    }
}
