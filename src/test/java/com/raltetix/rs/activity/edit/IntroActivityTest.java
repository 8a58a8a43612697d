/*
 * Tests the intro screen that a launcher start opens. Setup resets shared static flags and grants
 * every needed permission. Helpers launch the activity with extras, click views and drain the main
 * looper, and the tests then read started activities, services and notifications from
 * Robolectric's shadows. Started intents come off a queue, so each read through started() or
 * dialed() sees only what happened since the previous read.
 */
package com.raltetix.rs.activity.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * P is the shared prefix for runtime permission names. CALL is kept apart because it is
     * granted, denied and reported in results separately from the RUNTIME set.
     */
    private static final String CALL = "android.permission.CALL_PHONE", P = "android.permission.";
    /**
     * Setup grants these so a launch starts with nothing missing. The routing test denies index 4
     * to force the permission screen.
     */
    private static final String[] RUNTIME = {P + "READ_PHONE_STATE", P + "ACCESS_COARSE_LOCATION",
            P + "ACCESS_FINE_LOCATION", P + "READ_EXTERNAL_STORAGE", P + "WRITE_EXTERNAL_STORAGE"};
    private Application app;

    @Before
    public void allPermissions() {
        app = RuntimeEnvironment.getApplication();
        // These static flags live on between tests in one process, and the tests below show they
        // change where a launch goes. They are cleared before any launch reads them.
        ServiceBind.sessionStarted = false;
        ServiceBind.launchCount = 0;
        AppConfig.closeRequested = AppConfig.autoConnectLaunch = AppConfig.exitRequested = false;
        // Overlay drawing and the WRITE_SETTINGS app-op both start allowed, so only the tests that
        // turn one off reach the permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(RUNTIME);
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package. MODE_ERRORED makes that check
     * fail.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Starts the manifest's launcher intent with the given extras (name, value pairs). */
    private ActivityController<IntroActivity> launch(Object... extras) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Extras come as name/value pairs, so the index moves by two; an odd count throws on the
        // missing value. For example, launch("firstStartOff", false) puts one boolean extra, and
        // any value that is not a Boolean must be a String or the cast fails.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup() runs create, start, postCreate and resume and makes the activity visible, so the
        // controller holds a fully shown screen.
        return Robolectric.buildActivity(IntroActivity.class, intent).setup();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, so a finish or a started activity is visible as
        // soon as click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCountry(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.list);
        // The row must already be laid out for getChildAt to find it; the position doubles as the
        // item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private Intent started() {
        // Each call removes one intent from the shadow's queue and returns null once the queue is
        // empty.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The number called since the last look, if any (a permission dialog is started too). */
    private String dialed() {
        String number = null;
        // Drains the whole queue and keeps the data of the last ACTION_CALL, so the permission
        // dialog intent is not left for later checks.
        for (Intent i = started(); i != null; i = started()) {
            if (Intent.ACTION_CALL.equals(i.getAction())) number = i.getDataString();
        }
        return number;
    }

    @Test
    public void launcherListsNumbersTogglesAmericasCallsAndKeepsTheNotification() {
        ActivityController<IntroActivity> controller = launch();
        IntroActivity activity = controller.get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Notification 2 exists and its channel is registered, and no activity was started, so the
        // launch stayed on this screen.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(2).getChannelId()));
        assertNull(started());

        ListView list = activity.findViewById(R.id.list);
        StringBuilder shown = new StringBuilder();
        // Joins every adapter row as "area number;" so that one comparison checks the whole list,
        // including its order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown.append(((TextView) row.findViewById(R.id.textarea)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.textnum)).getText()).append(';');
        }
        assertEquals("Argentina 0800-444-7361;Brazil 0800-941-9822;Canada 1-855-844-6058;Chile 225952933;"
                + "Colombia 031-3819345;Costa Rica 4032-1782;Dominican Rep. 1-800-203-9552;"
                + "Ecuador 01-800-010-225;Guatemala 502-2378-4831;Jamaica 1-866-759-1370;Mexico 01-800-112-4682;"
                + "Paraguay 9-800-110125;Peru 51-16429946;Uruguay 000-401-90752;USA 1-855-368-0829;"
                + "Venezuela 0800-136-2017;", shown.toString());

        View americas = activity.findViewById(R.id.ame);
        // Each click flips both the list's visibility and the button background between bg_b2 and
        // bg_b.
        click(activity, R.id.ame);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(R.drawable.bg_b2, shadowOf(americas.getBackground()).getCreatedFromResId());
        click(activity, R.id.ame);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.drawable.bg_b, shadowOf(americas.getBackground()).getCreatedFromResId());

        shadowOf(app).grantPermissions(CALL);
        tapCountry(activity, 2);
        // With CALL_PHONE already granted, tapping row 2 dials at once; the tel: data is the row's
        // number with its dashes removed.
        assertEquals("tel:18558446058", dialed());

        // Cancel removes the notification, a new intent posts it again, and destroying the
        // activity removes it once more.
        click(activity, R.id.con_cancel);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        controller.newIntent(new Intent());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Clicks Next on a launch with the given extras; tells the screen it went to and its extras. */
    private String next(Object... extras) {
        Activity activity = launch(extras).get();
        assertNull(started());
        click(activity, R.id.con_next);
        assertTrue(activity.isFinishing());
        Intent to = started();
        // Reduces the intent to its simple class name plus the type, serveraddr, conncode and exit
        // extras. Missing strings print as null and a missing exit as false, e.g. "CloseActivity
        // null null null false".
        return to.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + to.getStringExtra("type") + " "
                + to.getStringExtra("serveraddr") + " " + to.getStringExtra("conncode") + " " + to.getBooleanExtra("exit", false);
    }

    @Test
    public void nextRoutesMissingPermissionsThenTypedThenPlainConnectionThenExitThenClose() {
        String permissions = "RequestPermissionActivity null null null false";
        // closeRequested is already true here, which shows that missing permissions win over it
        // and over the extras.
        AppConfig.closeRequested = true;
        shadowOf(app).denyPermissions(RUNTIME[4]);
        assertEquals(permissions, next("type", "agent", "conncode", "123456", "exit", true));
        shadowOf(app).grantPermissions(RUNTIME);
        // Each case takes away one requirement (a runtime permission, then the WRITE_SETTINGS op,
        // then overlay) after restoring the previous one. Each one alone must send the launch to
        // the permission screen, which receives no extras.
        writeSettings(AppOpsManager.MODE_ERRORED);
        assertEquals(permissions, next("conncode", "123456"));
        writeSettings(AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(permissions, next());
        ShadowSettings.setCanDrawOverlays(true);

        // With an address, the launch goes to AutoConnActivity with the type and code, exit is
        // passed on as false, and autoConnectLaunch becomes true.
        assertEquals("AutoConnActivity agent 127.0.0.1 123456 false",
                next("type", "agent", "serveraddr", "127.0.0.1", "conncode", "123456", "exit", true));
        assertTrue(AppConfig.autoConnectLaunch);
        assertEquals("AutoConnActivity null 127.0.0.1 654321 false",
                next("serveraddr", "127.0.0.1", "conncode", "654321", "exit", true));
        assertFalse(AppConfig.exitRequested);
        // exit without an address is passed on as true and sets exitRequested.
        assertEquals("AutoConnActivity null null null true", next("exit", true));
        assertTrue(AppConfig.exitRequested);
        // closeRequested, still set from the start of the test, sends a plain launch to
        // CloseActivity. Once it is cleared, the same launch goes to AutoConnActivity.
        assertEquals("CloseActivity null null null false", next());
        AppConfig.closeRequested = false;
        assertEquals("AutoConnActivity null null null false", next());
    }

    @Test
    public void aNonFirstStartOrARunningSessionRoutesAtLaunch() {
        assertTrue(launch("firstStartOff", false).get().isFinishing());
        assertTrue(started().getComponent().getClassName().endsWith("AutoConnActivity"));

        // A running session makes the launch finish and start AgentService with type useraction,
        // not an activity.
        ServiceBind.sessionStarted = true;
        assertTrue(launch().get().isFinishing());
        assertNull(started());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.raltetix.rs.service.AgentService useraction",
                service.getComponent().getClassName() + " " + service.getStringExtra("type"));
    }

    /** Answers the permission dialog the activity opened, as Android hands back its result. */
    private void answer(Activity activity, int result) {
        Intent dialog = started();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        // The result always names CALL alone, so this helper only fits the dialogs opened for
        // calling.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {CALL})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    @Test
    public void callingAsksForCallPhoneDialsAfterGrantForgetsAfterDenialAndToastsWhenBlocked() {
        IntroActivity activity = launch().get();
        tapCountry(activity, 4);
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(30 + " " + CALL, asked.requestCode + " " + String.join(",", asked.requestedPermissions));
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a real denial, a direct grant result for code 30 dials nothing, so the denied tap
        // is not remembered.
        activity.onRequestPermissionsResult(30, new String[] {CALL}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNull(dialed());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL, true);
        tapCountry(activity, 6);
        shadowOf(app).grantPermissions(CALL);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("tel:18002039552", dialed());

        shadowOf(app).denyPermissions(CALL);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL, false);
        // Denied with no rationale counts as blocked. The tap makes no new request, since the last
        // request is the same object, dials nothing and shows the blocked toast.
        asked = shadowOf(activity).getLastRequestedPermission();
        tapCountry(activity, 0);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertNull(dialed());
        assertEquals(app.getString(R.string.request_permission_is_blocked), ShadowToast.getTextOfLatestToast());
    }
}
