/*
 * Follows the lock notification through a session. While unlocked, its content intent opens
 * ScreenLockFunction, and while locked it opens ScreenUnlockFunction. Each of these flips
 * AppConfig.isScreenLocked, sends a packet and reposts the notification with the opposite target.
 * Locking also starts ScreenUnlockDialog, and unlocking finishes it. The second test shows that
 * AutoConnActivity chooses the target from the flag alone on each onNewIntent.
 */
package com.raltetix.rs.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.activity.edit.ManualConnActivity;
import com.raltetix.rs.analytics.ServiceBind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lock notification of a session: lock, unlock, the connect screens offering the opposite. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {

    private Application app;

    @Before
    public void setUp() {
        app = Consultant.reset();
    }

    /** What the notification (id 2) opens. */
    private Intent offered() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps the Intent wrapped in the PendingIntent, so the test can both check and
        // launch what a tap would open.
        return shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent();
    }

    private void assertOffered(Class<?> target) {
        assertEquals(target.getName(), offered().getComponent().getClassName());
    }

    @Test
    public void lockAndUnlockFromNotification() {
        ManualConnActivity session = Consultant.startSession();
        assertOffered(ScreenLockFunction.class);
        // Cleared so the next started activity is the one the lock action itself starts.
        shadowOf(app).clearNextStartedActivities();
        // Launches the notification's own intent, as a tap would.
        Robolectric.buildActivity(ScreenLockFunction.class, offered()).setup();
        assertTrue(AppConfig.isScreenLocked);
        assertTrue(Consultant.wasSent(231, 70));
        assertOffered(ScreenUnlockFunction.class);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenUnlockDialog.class.getName(), dialog.getComponent().getClassName());
        ScreenUnlockDialog locked = Robolectric.buildActivity(ScreenUnlockDialog.class, dialog).setup().get();

        Notification posted = AppConfig.notification;
        // A new intent reposts the notification as a new object, while the lock state, and so the
        // offered unlock, stays as it was.
        session.onNewIntent(new Intent());
        assertNotSame(posted, AppConfig.notification);
        assertOffered(ScreenUnlockFunction.class);

        Robolectric.buildActivity(ScreenUnlockFunction.class, offered()).setup();
        assertFalse(AppConfig.isScreenLocked);
        assertTrue(Consultant.wasSent(231, 71));
        // Unlocking finishes the dialog that locking opened.
        assertTrue(locked.isFinishing());
        assertOffered(ScreenLockFunction.class);
    }

    @Test
    public void autoConnOffersOppositeNotification() {
        AutoConnActivity screen = Robolectric.buildActivity(AutoConnActivity.class,
                new Intent(app, AutoConnActivity.class).putExtra("type", "agent")).setup().get();
        // The session start is reported asynchronously, so the test waits for it before raising
        // onNewIntent.
        Consultant.await(() -> ServiceBind.sessionStarted);
        // Cleared so the next started service is the one onNewIntent requests.
        shadowOf(app).clearStartedServices();
        // Only the flag is set and no lock screen runs, so the offered target follows
        // AppConfig.isScreenLocked alone.
        AppConfig.isScreenLocked = true;
        screen.onNewIntent(new Intent());
        assertOffered(ScreenUnlockFunction.class);
        assertEquals("useraction", shadowOf(app).getNextStartedService().getStringExtra("type"));
        AppConfig.isScreenLocked = false;
        screen.onNewIntent(new Intent());
        assertOffered(ScreenLockFunction.class);
    }
}
