/*
 * Exercises the end screen a session leaves behind and its reconnect of the last session. A
 * session is either started by code and ended by engine status 2, or the screen is opened bare
 * with nothing saved. The test then clicks reconnect, cancel or end and checks the engine commands
 * the phone recorded, the texts shown and ReconnectState. Where a test answers connects itself,
 * ended() detaches the engine callback so each status arrives only through answer().
 * assertRestarted captures what leaving the screen means: the start screen is relaunched on top
 * and the screen finishes.
 */
package com.raltetix.rs.activity.edit;

import static com.raltetix.rs.Consultant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.bind.jni.SrnBinder;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.ReconnectState;
import com.raltetix.srn.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class CloseActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = Consultant.reset();
        // Reconnect is offered unless a test turns it off, and restartRequested starts false so
        // assertRestarted sees the screen set it.
        AppConfig.reconnectEnabled = true;
        AppConfig.restartRequested = false;
    }

    private ActivityController<CloseActivity> screen;
    /** The engine; its own answer to a connect is held back where a test gives the answer. */
    private SrnBinder engine;

    /** The end screen as AgentService opens it. */
    private CloseActivity open() {
        screen = Robolectric.buildActivity(CloseActivity.class,
                new Intent(app, CloseActivity.class).putExtra("type", "close")).setup();
        return screen.get();
    }

    /** A session started with a code and ended by the engine, then its end screen; the test answers the engine's connects. */
    private CloseActivity ended() {
        Consultant.startSession();
        Consultant.status(2);
        await(() -> AppConfig.closeRequested);
        // Kept so answer() can still deliver statuses after i.callback is cleared.
        engine = i.callback;
        i.callback = null;
        return open();
    }

    /** The engine answers the n-th connect with this status (1 connected, 20581 the server's error). */
    private void answer(long n, int status) {
        // Waiting for exactly n connects ties the status to that connect; the session's own
        // connect counts, so the first reconnect is n = 2.
        await(() -> connects().count() == n);
        engine.je01(ByteBuffer.allocate(4).putInt(status).array());
    }

    private String text(CloseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The engine commands of this kind the phone sent (2 connect, 3 close). */
    private Stream<byte[]> commands(int command) {
        synchronized (i.received) {
            // Copied under the lock because engine threads add to the list while the stream is
            // consumed later.
            return new ArrayList<>(i.received).stream().filter(c -> c[0] == command);
        }
    }

    /** The server addresses the engine was told to connect to. */
    private Stream<String> connects() {
        // Drops the kind byte at the front and the last byte of each connect command.
        return commands(2).map(c -> new String(c, 1, c.length - 2));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertToast(int drawable) {
        // The toast is identified by the resource its background was inflated from.
        assertEquals(drawable, shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());
    }

    /** The screen restarted the app at its start screen and finished. */
    private void assertRestarted(CloseActivity activity) {
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoConnActivity.class.getName(), start.getComponent().getClassName());
        // The flags must match exactly: the start screen is reused on top of a cleared task, with
        // no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, start.getFlags());
        assertTrue(AppConfig.restartRequested);
        assertFalse(AppConfig.closing);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void sessionEndsThenReconnects() {
        Consultant.startSession();
        // The created SupportService supplies the start time the end screen shows.
        Robolectric.buildService(SupportService.class, shadowOf(app).getNextStartedService()).create();
        Consultant.status(2);
        Intent[] agent = new Intent[1];
        // Polls started services until AgentService appears, skipping earlier ones; the array lets
        // the lambda hand out the match.
        await(() -> (agent[0] = shadowOf(app).getNextStartedService()) != null
                && agent[0].getComponent().getClassName().equals(AgentService.class.getName()));
        Robolectric.buildService(AgentService.class, agent[0]).create().startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CloseActivity.class.getName(), screen.getComponent().getClassName());
        // The closing time must fall between the readings taken just before and after the screen's
        // setup, compared as formatted strings.
        String before = AppUtils.formatTime(System.currentTimeMillis()).toString();
        CloseActivity activity = Robolectric.buildActivity(CloseActivity.class, screen).setup().get();
        String after = AppUtils.formatTime(System.currentTimeMillis()).toString();

        assertTrue(AppConfig.closeRequested);
        assertEquals(AppUtils.formatTime(SupportService.startTime).toString(), text(activity, R.id.starttime));
        String closed = text(activity, R.id.closetime);
        assertTrue(before.compareTo(closed) <= 0 && closed.compareTo(after) <= 0);
        assertToast(R.drawable.message_close);

        activity.findViewById(R.id.reconnect).performClick();
        idle();
        assertEquals(app.getString(R.string.manualreconn_ing), text(activity, R.id.manualreconn));
        await(activity::isFinishing);
        // Two connects to one address: the session's own and the reconnect of that saved session.
        assertEquals(1, connects().distinct().count());
        assertEquals(2, connects().count());
        assertTrue(ServiceBind.sessionStarted);
        assertFalse(AppConfig.closeRequested);
        // A successful reconnect resets the shown state to 0.
        assertEquals(0, ReconnectState.manualState);
    }

    @Test
    public void failedReconnectShownThenRetried() {
        CloseActivity activity = ended();
        activity.findViewById(R.id.reconnect).performClick();
        // After this failed answer, the screen shows the failure, offers the request again and
        // shows end.
        answer(2, 20581);
        await(() -> activity.findViewById(R.id.manualreconnresult).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.manualreconn_fail), text(activity, R.id.manualreconnresult));
        assertEquals(app.getString(R.string.manualreconn_request), text(activity, R.id.reconnect));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.end).getVisibility());
        activity.findViewById(R.id.reconnect).performClick();
        // The retry is the third connect; it is answered 1, after which the screen finishes into
        // the session.
        answer(3, 1);
        await(activity::isFinishing);
        assertTrue(ServiceBind.sessionStarted);
    }

    @Test
    public void endLeavesTheEndScreenForGood() {
        ended().findViewById(R.id.end).performClick();
        // Drops the activity that end started, so only the launcher path's next start is checked:
        // it goes to AutoConnActivity, not back to the end screen.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(IntroActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .setup().get().findViewById(R.id.con_next).performClick();
        assertEquals(AutoConnActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reconnectAndWaitingExitSurviveRotation() {
        CloseActivity activity = ended();
        activity.findViewById(R.id.reconnect).performClick();
        // End during a connect only sets the waiting exit; rotation then recreates the screen
        // before the failure arrives.
        activity.findViewById(R.id.end).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        CloseActivity rotated = screen.get();
        assertNotSame(activity, rotated);
        answer(2, 20581);
        await(rotated::isFinishing);
        // The rotated screen receives both the failure and the pending exit, so it shows the
        // result and restarts the app.
        assertEquals(app.getString(R.string.manualreconn_fail), text(rotated, R.id.manualreconnresult));
        assertRestarted(rotated);
    }

    @Test
    @Config(qualifiers = "es-rES-land")
    public void landscapeToastForListedLocale() {
        open();
        // es-ES in landscape gets the landscape toast, while fr-FR below gets none.
        assertToast(R.drawable.message_land_close);
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void noToastForOtherLocale() {
        open();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void reconnectWithNothingSavedFails() {
        CloseActivity activity = open();
        activity.findViewById(R.id.reconnect).performClick();
        await(() -> activity.findViewById(R.id.manualreconnresult).getVisibility() == View.VISIBLE);
        // With no saved session, the reconnect fails without any connect reaching the engine, and
        // the screen stays open.
        assertEquals(0, connects().count());
        assertEquals(3, ReconnectState.manualState);
        assertEquals(app.getString(R.string.manualreconn_fail), text(activity, R.id.manualreconnresult));
        assertEquals(app.getString(R.string.manualreconn_request), text(activity, R.id.reconnect));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelWhileConnecting() {
        // A saved connurl lets the reconnect start a real connect that the cancel can interrupt.
        app.getSharedPreferences("reconnect.info", 0).edit().putString("connurl", "https://127.0.0.1:1/1").commit();
        CloseActivity activity = open();
        Button button = activity.findViewById(R.id.reconnect);
        button.performClick();
        idle();
        assertEquals(app.getString(R.string.manualreconn_cancel), button.getText().toString());
        // The second click on the same button cancels; the button stays disabled until the
        // cancelled reconnect finishes.
        button.performClick();
        idle();
        assertFalse(button.isEnabled());
        assertEquals(app.getString(R.string.manualreconn_canceling), text(activity, R.id.manualreconn));
        await(button::isEnabled);
        assertEquals(app.getString(R.string.manualreconn_request), button.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thanks).getVisibility());
        assertFalse(ServiceBind.sessionStarted);
        // One close command reaches the engine, no session starts and the screen stays open with
        // its thanks text.
        assertEquals(1, commands(3).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutReconnectRestartsApp() {
        CloseActivity activity = open();
        activity.onBackPressed();
        assertRestarted(activity);
    }

    @Test
    public void endDuringReconnectWaitsForIt() {
        CloseActivity activity = open();
        activity.findViewById(R.id.reconnect).performClick();
        activity.findViewById(R.id.end).performClick();
        // End during a reconnect only records the exit and its time; nothing starts until the
        // reconnect, which fails with nothing saved, finishes and the exit goes on.
        assertTrue(ReconnectState.exitPending);
        assertTrue(ReconnectState.exitRequestTime > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        await(activity::isFinishing);
        assertRestarted(activity);
    }

    @Test
    public void reconnectHiddenWhenDisabled() {
        AppConfig.reconnectEnabled = false;
        CloseActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.reconnect).getVisibility());
    }
}
