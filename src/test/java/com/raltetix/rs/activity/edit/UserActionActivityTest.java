/*
 * Drives the in-session screen under Robolectric: setUp starts a session, open() raises
 * onNewIntent on the connect screen and follows the resulting AgentService start to
 * UserActionActivity, and agent() checks both the request type the service was started with and
 * the screen it launches. The tests then check the session timer, the chat button's state and
 * where each button leads: a packet and toast, the home screen, or the chat and close screens.
 * AppConfig.chatEnabled is static, so setUp sets it to true before each test.
 */
package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Chronometer;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The in-session screen, opened from the notification through AgentService. */
@RunWith(RobolectricTestRunner.class)
public class UserActionActivityTest {

    private Application app;
    private ManualConnActivity session;

    @Before
    public void setUp() {
        app = Consultant.reset();
        AppConfig.chatEnabled = true;
        session = Consultant.startSession();
    }

    /** AgentService started with this type; returns the screen it opens in a new task. */
    private String agent(String type) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type, intent.getStringExtra("type"));
        // Cleared so that getNextStartedActivity below returns the screen this service opens, not
        // one left over from setUp.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(AgentService.class, intent).create().startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        // The service starts the screen from outside any activity, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return screen.getComponent().getClassName();
    }

    private UserActionActivity open() {
        // Cleared so that agent() reads the request raised by this onNewIntent and not the starts
        // made during setUp.
        shadowOf(app).clearStartedServices();
        session.onNewIntent(new Intent());
        assertEquals(UserActionActivity.class.getName(), agent("useraction"));
        return Robolectric.buildActivity(UserActionActivity.class).setup().get();
    }

    @Test
    public void timerFromSessionStartAndChatOff() {
        // Picks the SupportService start the session caused and creates it, which stamps
        // SupportService.startTime within one second of now.
        Intent service = shadowOf(app).getAllStartedServices().stream()
                .filter(s -> s.getComponent().getClassName().equals(SupportService.class.getName())).findFirst().get();
        Robolectric.buildService(SupportService.class, service).create();
        assertEquals(System.currentTimeMillis(), SupportService.startTime, 1000);
        // Moving the start 90000 ms back makes the chronometer show 90 s, which reads 01:30.
        SupportService.startTime -= 90000;
        AppConfig.chatEnabled = false;
        UserActionActivity screen = open();
        // Restored right after open(), yet the chat button is still disabled, so the screen read
        // the flag while it was being set up.
        AppConfig.chatEnabled = true;
        assertEquals("01:30", ((Chronometer) screen.findViewById(R.id.rstime)).getText().toString());
        assertFalse(screen.findViewById(R.id.chatting).isEnabled());
    }

    @Test
    public void buttons() {
        UserActionActivity screen = open();
        screen.findViewById(R.id.phonerequest).performClick();
        assertTrue(Consultant.wasSent(231, 60));
        assertEquals(app.getString(R.string.useraction_toast_phone), ShadowToast.getTextOfLatestToast());
        screen.onBackPressed();
        // Back sends the user to the home screen while the session keeps running.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        screen.findViewById(R.id.chatting).performClick();
        // Chat hands over to ChattingActivity through AgentService and finishes this screen.
        assertEquals(ChattingActivity.class.getName(), agent("chat"));
        assertTrue(screen.isFinishing());

        screen = open();
        // Checked before the click so that the wait below shows it is the close that ends the
        // session.
        assertTrue(ServiceBind.obtain(null).isEngineReady());
        screen.findViewById(R.id.close).performClick();
        // The session end is reported from another thread, so the test polls until sessionStarted
        // drops.
        Consultant.await(() -> !ServiceBind.sessionStarted);
        assertEquals(CloseActivity.class.getName(), agent("close"));
    }
}
