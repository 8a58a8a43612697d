/*
 * Plays the engine side of a live session. Frames go into SrnBinder.je01 through Consultant.status
 * and Consultant.send, and the tests check what ServiceBind makes of them: drawing state, file
 * requests, rotation reports, reconnect handling and the end of the session. Several reports only
 * take effect once the main looper runs, so steps call idle() before asserting. awaitEnd and
 * awaitRestart poll for the two exits a session can take, and sent() reads the command buffers
 * kept in i.received.
 */
package com.raltetix.rs.analytics;

import static com.raltetix.rs.Consultant.await;
import static com.raltetix.rs.Consultant.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.bind.jni.SrnBinder;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.srn.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/** The engine's reports on a running session (SrnBinder.je01 → ServiceBind → BindHandler). */
@RunWith(RobolectricTestRunner.class)
public class BindHandlerTest {

    private Application app;
    private ServiceBind bind;

    @Before
    public void setUp() {
        app = Consultant.reset();
        // These are static and outlive a test, so each one is reset to the value most tests here
        // expect.
        ServiceBind.connected = false;
        AppConfig.autoReconnect = true;
        AppConfig.stayOnReconnectFail = false;
        AppConfig.restartRequested = false;
        Consultant.startSession();
        bind = ServiceBind.obtain(null);
        // Cleared after the session start so the assertions see only what each test triggers.
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawOn() {
        Consultant.send(4, SessionManager.TYPE_SESSION, SessionManager.DRAW_ON, new byte[0]);
    }

    private static long logs(String text) {
        // Counts exact matches, so a report that is logged twice counts as 2.
        return ShadowLog.getLogsForTag("ServiceBind").stream().filter(l -> l.msg.equals(text)).count();
    }

    private static byte[] sent(int command) {
        // Synchronized on the list because i.jd2n appends to it under the same lock.
        synchronized (i.received) {
            // Returns the first buffer whose first byte equals the command, or null when none was
            // sent.
            return i.received.stream().filter(c -> c[0] == command).findFirst().orElse(null);
        }
    }

    /** SupportService stopped, the end screen asked of AgentService. */
    private void awaitEnd() {
        await(() -> !ServiceBind.sessionStarted);
        assertEquals(SupportService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("close", shadowOf(app).getNextStartedService().getStringExtra("type"));
    }

    /** AppRestarter: AutoConnActivity brought back (CLEAR_TOP|SINGLE_TOP), restartRequested. */
    private void awaitRestart() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoConnActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0x24000000, intent.getFlags() & 0x24000000);
        assertTrue(AppConfig.restartRequested);
    }

    @Test
    public void engineCallbacks() {
        // Found among the live threads by its serviceBind field, so the test can later wait for it
        // to stop.
        Thread poller = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof PacketSizePoller && ((PacketSizePoller) t).serviceBind == bind).findFirst().get();
        SrnBinder engine = i.callback;
        // An empty buffer passed to je02 yields -1234.
        assertEquals(-1234, engine.je02(new byte[0]));
        drawOn();
        assertTrue(bind.isScreenDrawing());
        status(6);
        idle();
        assertFalse(bind.isScreenDrawing());
        // A type-file packet whose data ends in the byte 'a' sets AgentService.fileName to "a" and
        // asks AgentService for a confirm screen.
        Consultant.send(7, SessionManager.TYPE_FILE, 1, ByteBuffer.allocate(5).putInt(2).put((byte) 'a').array());
        assertEquals("a", AgentService.fileName);
        assertEquals("confirm", shadowOf(app).getNextStartedService().getStringExtra("type"));
        // Rotation 1 is the 90-degree rotation, and the bind reports it in command 6.
        shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(1);
        await(() -> sent(6) != null);
        // Wrapping at offset 1 skips the command byte, so the int is read from bytes 1 to 4.
        assertEquals(90, ByteBuffer.wrap(sent(6), 1, 4).getInt());
        status(3);
        awaitEnd();
        // Ending sends command 3, which the engine answers with status 2 on its own thread, and it
        // leaves the engine not ready.
        assertTrue(sent(3) != null && !bind.isEngineReady());
        // The poller thread stops once the session has ended.
        await(() -> !poller.isAlive());
        // After the end, a four-byte status 299 frame, handled on the main looper, makes the
        // engine ready again with a callback registered.
        engine.je01(ByteBuffer.allocate(4).putInt(299).array());
        idle();
        assertTrue(bind.isEngineReady() && i.callback != null);
    }

    @Test
    public void repeatedStatusHandledOnce() {
        status(8);
        status(8);
        status(42);
        idle();
        drawOn();
        // A second status 42 leaves drawing on; only the handled status 6 turns it off.
        status(42);
        idle();
        assertTrue(bind.isScreenDrawing());
        status(6);
        idle();
        drawOn();
        status(6);
        status(44);
        status(44);
        for (int n = 0; n < 2; n++) {
            // Each frame is 12 bytes, the int 21 and an eight-byte long, which gives the
            // "statistics : 12Byte" log once per frame.
            i.callback.je01(ByteBuffer.allocate(12).putInt(21).putLong(7).array());
        }
        idle();
        assertFalse(bind.isScreenDrawing());
        assertEquals(2, bind.reconnectCount);
        assertEquals(2, logs("statistics : 12Byte"));
        assertEquals(1, logs("INFO_FTPCONNECTED"));
        // Cancelled so that the timer left by the reconnect statuses does not outlast the test.
        bind.reconnectTimer.cancel();
    }

    @Test
    public void reconnectStartWithoutAutoReconnectExits() {
        AppConfig.autoReconnect = false;
        // With auto-reconnect off, status 41 ends the session and brings the app back to the
        // connect screen.
        status(41);
        awaitEnd();
        awaitRestart();
    }

    @Test
    public void reconnectFailStaysWhenAsked() throws InterruptedException {
        AppConfig.stayOnReconnectFail = true;
        AgentService.fileName = "a";
        // Status 43 with stayOnReconnectFail set ends the session, shows the failure toast and
        // clears fileName.
        status(43);
        awaitEnd();
        assertEquals(app.getString(R.string.manualreconn_fail), ShadowToast.getTextOfLatestToast());
        assertNull(AgentService.fileName);
        // Gives a restart time to happen, so that the false check means none was requested.
        Thread.sleep(300);
        assertFalse(AppConfig.restartRequested);
    }

    @Test
    public void reconnectCheckActsOnlyWhileReconnecting() {
        status(44);
        status(42);
        idle();
        // Run directly rather than from the timer: after status 42 it leaves the session running.
        new ReconnectCheckTask(bind).run();
        assertTrue(ServiceBind.sessionStarted);
        status(44);
        idle();
        // After a new status 44 with no later status, the same check ends the session and restarts
        // the app.
        new ReconnectCheckTask(bind).run();
        awaitEnd();
        awaitRestart();
        // The timer is dropped once the session has ended.
        await(() -> bind.reconnectTimer == null);
    }

    @Test
    public void networkType() {
        SrnBinder engine = i.callback;
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's network has no type name; a device's is "WIFI", "MOBILE", ...
        ReflectionHelpers.setField(manager.getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // MOBILE maps to 3 and WIFI to 11, and no active network gives -1.
        assertEquals(3, engine.je03());
        ReflectionHelpers.setField(manager.getActiveNetworkInfo(), "mTypeName", "WIFI");
        assertEquals(11, engine.je03());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(-1, engine.je03());
    }
}
