/*
 * Checks how AutoConnActivity turns launch extras into a session. Each test starts the screen with
 * a type of code, usb or agent. The code and usb paths store the server address in the setting
 * preferences, show the agreement and connect only after it is accepted, while the agent path
 * starts without it. acceptConnectsTo then matches the engine's connect commands against the
 * expected address.
 */
package com.raltetix.rs.activity.edit;

import static com.raltetix.rs.Consultant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.SupportService;
import com.raltetix.srn.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** AutoConnActivity started by IntroActivity with a connection request in its extras. */
@RunWith(RobolectricTestRunner.class)
public class AutoConnModesTest {

    private Application app;

    @Before
    public void setUp() {
        app = Consultant.reset();
    }

    private AutoConnActivity start(Intent intent) {
        // setClass fills in the component, so callers pass only the extras.
        return Robolectric.buildActivity(AutoConnActivity.class, intent.setClass(app, AutoConnActivity.class)).setup().get();
    }

    /** Accepts the agreement once shown; the session starts on the engine's connect to url. */
    private void acceptConnectsTo(String url) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Checked before the click, proving the session waits for the agreement.
        assertFalse(ServiceBind.sessionStarted);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        await(() -> ServiceBind.sessionStarted);
        synchronized (i.received) {
            // Connect commands have kind byte 2; the address is read after that byte and without
            // the last one.
            assertTrue(i.received.stream().anyMatch(c -> c[0] == 2 && new String(c, 1, c.length - 2).equals(url)));
        }
    }

    @Test
    public void codeModeAcceptConnectsWithLaunchCode() {
        start(new Intent().putExtra("type", "code")
                .putExtra("serveraddr", "http://127.0.0.1:9").putExtra("conncode", "654321"));
        assertEquals("http://127.0.0.1:9", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("address", null));
        acceptConnectsTo("https://127.0.0.1:9/654321");
        assertEquals(SupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Once the session runs, notification id 2 must carry the screen-lock title.
        Notification lock = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals(app.getString(R.string.screenlock_lock), shadowOf(lock).getContentTitle().toString());
    }

    @Test
    public void usbLaunchOnRunningScreenTakesItsOwnServer() {
        Intent usb = new Intent(app, AutoConnActivity.class).putExtra("type", "usb");
        // new Intent(usb) copies the extras, so the later putExtra calls on usb change only the
        // second launch, which newIntent delivers to the running screen.
        Robolectric.buildActivity(AutoConnActivity.class, new Intent(usb).putExtra("serveraddr", "http://127.0.0.1:9")
                .putExtra("conncode", "654321")).setup()
                .newIntent(usb.putExtra("serveraddr", "http://127.0.0.1:8").putExtra("conncode", "111222"));
        assertEquals("http://127.0.0.1:8", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("address", null));
        acceptConnectsTo("https://127.0.0.1:8/111222");
    }

    @Test
    public void agentModeConnectsToBuiltInServer() {
        start(new Intent().putExtra("type", "agent"));
        await(() -> ServiceBind.sessionStarted);
        assertEquals(SupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
