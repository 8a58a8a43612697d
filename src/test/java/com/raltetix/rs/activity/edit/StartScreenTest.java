/*
 * Tests the start screen and the Settings and About screens its menu opens. start() writes a
 * version file, serves it over a local HttpServer, stores the server's address in the "setting"
 * preferences and builds AutoConnActivity, waiting for the update answer before the menu is made.
 * waitFor idles the main looper until a condition holds. Static flags on ServiceBind,
 * AutoConnActivity, AppConstants and SocketConfig are shared by all tests, so they are reset
 * before each test or restored after it.
 */
package com.raltetix.rs.activity.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.engine.socket.SocketConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.server.UpdateServer;

/** The start screen (AutoConnActivity started plainly) and the Settings and About screens of its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * This is the page both the start screen's link and About's link must open.
     */
    private static final String MAKER = "http://www.phone-maker.example";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test object is built, so tearDown can restore the host the settings test
     * overwrites.
     */
    private final String host = AppConstants.supportHost;
    private HttpServer server;
    private ActivityController<AutoConnActivity> screen;

    @Before
    public void setUp() {
        ServiceBind.releaseInstance();
        ServiceBind.sessionStarted = false;
        ServiceBind.launchCount = 0;
        AutoConnActivity.openedFromMenu = false;
    }

    @After
    public void tearDown() {
        // Restores the host and the SSL flag changed by settingsSaveAndReopen, so later tests see
        // the defaults.
        if (server != null) server.stop(0);
        AppConstants.supportHost = host;
        SocketConfig.useSsl = true;
    }

    /** Starts the screen as the app does, Settings' address pointing at the stand-in server serving version (null: no file). */
    private AutoConnActivity start(String version) throws Exception {
        File folder = Files.createTempDirectory("update").toFile();
        // A null version leaves the folder empty, which the no-file case needs.
        if (version != null) Files.write(new File(folder, "version").toPath(), version.getBytes());
        // A second start in one test replaces the earlier server; the port is read back from the
        // running server to build the address.
        if (server != null) server.stop(0);
        server = UpdateServer.start(folder, 0);
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("address", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        // Only create() runs here. The rest of the lifecycle waits until the update answer is
        // queued.
        screen = Robolectric.buildActivity(AutoConnActivity.class, new Intent(app, AutoConnActivity.class)).create();
        // the answer is queued before the first frame makes the menu, as a quick one is on a phone
        AutoConnActivity a = screen.get();
        // Polls up to 500 times at 10 ms, about 5 s, until either handler holds a what-0 message.
        // Running out of time is not an error here.
        for (int i = 0; i < 500 && !a.startHandler.hasMessages(0) && !a.updateDialogHandler.hasMessages(0); i++) Thread.sleep(10);
        screen.start().postCreate(null).resume().visible();
        return a;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Uses the same 5 s budget. Each pass delivers work posted to the main thread, and the
        // final assert fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Menu menu(AutoConnActivity a) {
        return shadowOf(a).getOptionsMenu();
    }

    private static boolean ready(AutoConnActivity a) {
        // Ready means no visible progress bar, an enabled agreement checkbox and enabled menu
        // items 2 and 3.
        return a.progressBar.getVisibility() != View.VISIBLE && a.agreeCheckBox.isEnabled()
                && menu(a).findItem(2).isEnabled() && menu(a).findItem(3).isEnabled();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Dialog updateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_desc), ((TextView) dialog.findViewById(R.id.tvdesc)).getText().toString());
        // Resetting ShadowDialog keeps the next start's wait from finding this dialog.
        ShadowDialog.reset();
        return dialog;
    }

    @Test
    public void checkUpdateAnswersNewerSameOrNone() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Version 1 means no update: no dialog or toast, notification 2 is posted and the phone
        // number field is empty.
        AutoConnActivity same = start("1");
        waitFor(() -> ready(same));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(notifications).getNotification(2));
        assertEquals("", ((TextView) same.findViewById(R.id.phonenumber)).getText().toString());

        // With no version file, err_update is toasted once the screen is ready.
        AutoConnActivity none = start(null);
        waitFor(() -> ready(none) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.err_update), ShadowToast.getTextOfLatestToast());

        // Version 2 prompts, and the screen is not ready while the prompt shows. Reject or back
        // makes it ready again, and accept finishes the screen and clears every notification.
        AutoConnActivity no = start("2");
        Dialog dialog = updateDialog();
        assertFalse(ready(no));
        dialog.findViewById(R.id.reject).performClick();
        waitFor(() -> ready(no));
        assertFalse(dialog.isShowing());

        AutoConnActivity back = start("2");
        dialog = updateDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> ready(back));

        AutoConnActivity yes = start("2");
        updateDialog().findViewById(R.id.accept).performClick();
        assertTrue(yes.isFinishing());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void noNetworkShows20003AndProcessNotReadyClosesAfter3s() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, no update check is made, readiness comes before the menu, and the network error
        // toast shows.
        AutoConnActivity offline = start("1");
        // no update check: the ready state comes before the menu is made
        waitFor(() -> ready(offline));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.err_network)));

        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        ActivityManager.RunningAppProcessInfo old = new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":old", 2, null);
        // A second process of this package, with a suffixed name, makes the start toast
        // auto_notready; the screen finishes only once 3 s have passed on the looper.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(main, old));
        AutoConnActivity a = start("1");
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.auto_notready)));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
    }

    @Test
    public void checkboxEnablesConnectWhichOpensManualConnOnce() throws Exception {
        AutoConnActivity a = start("1");
        waitFor(() -> ready(a));
        View connect = a.findViewById(R.id.connect);
        assertFalse(connect.isEnabled());
        // Each click toggles Connect with the checkbox, and the third click leaves it enabled.
        a.agreeCheckBox.performClick();
        assertTrue(connect.isEnabled());
        a.agreeCheckBox.performClick();
        assertFalse(connect.isEnabled());
        a.agreeCheckBox.performClick();

        a.findViewById(R.id.tclweb).performClick();
        Intent web = nextActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(MAKER, web.getDataString());

        connect.performClick();
        // Two clicks open ManualConnActivity only once. While connecting, menu item 2 is refused
        // and starts nothing.
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ManualConnActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNull(nextActivity());
        // connecting: the menu is off
        assertFalse(menu(a).performIdentifierAction(2, 0));
        assertNull(nextActivity());
    }

    /** Ticks the agreement and taps Connect on the ready start screen: the code screen opens. */
    private Intent connect(AutoConnActivity a) throws Exception {
        waitFor(() -> ready(a));
        a.agreeCheckBox.performClick();
        a.findViewById(R.id.connect).performClick();
        Intent code = nextActivity();
        assertEquals(ManualConnActivity.class.getName(), code.getComponent().getClassName());
        return code;
    }

    /** The start screen brought back (its new intent, as Android delivers it) is ready and connects again. */
    private void assertStartsOver(AutoConnActivity a) throws Exception {
        Intent back = nextActivity();
        assertEquals(AutoConnActivity.class.getName(), back.getComponent().getClassName());
        // The start screen's relaunch intent goes to the same controller through newIntent; the
        // screen must then connect again with restartRequested cleared.
        screen.newIntent(back);
        connect(a);
        assertFalse(AppConfig.restartRequested);
    }

    @Test
    public void backOnCodeScreenStartsOver() throws Exception {
        Consultant.reset();
        AutoConnActivity a = start("1");
        // Back on the code screen, built from the Connect intent, must start the start screen
        // again.
        Robolectric.buildActivity(ManualConnActivity.class, connect(a)).setup().get().onBackPressed();
        assertStartsOver(a);
    }

    @Test
    public void endAfterSessionStartsOver() throws Exception {
        Consultant.reset();
        AutoConnActivity a = start("1");
        connect(a);
        Consultant.startSession();
        // After a session starts and status 2 arrives, closeRequested is set, and the end button
        // then returns to the start screen.
        Consultant.status(2);
        Consultant.await(() -> AppConfig.closeRequested);
        CloseActivity end = Robolectric.buildActivity(CloseActivity.class).setup().get();
        // This drops intents started earlier, so assertStartsOver reads the one the end button
        // started.
        shadowOf(app).clearNextStartedActivities();
        end.findViewById(R.id.end).performClick();
        assertStartsOver(a);
    }

    @Test
    public void settingsAndAboutOpenOnlyFromTheMenu() throws Exception {
        AutoConnActivity a = start("1");
        waitFor(() -> ready(a));
        int[] items = {2, 3};
        Class<?>[] screens = {SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < 2; i++) {
            assertTrue(menu(a).performIdentifierAction(items[i], 0));
            Intent fromMenu = nextActivity();
            assertEquals(screens[i].getName(), fromMenu.getComponent().getClassName());
            // A screen opened from the menu stays open; the same screen started directly finishes
            // and starts AutoConnActivity.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), fromMenu).setup().get().isFinishing());

            assertTrue(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), new Intent(app, screens[i])).setup().get().isFinishing());
            assertEquals(AutoConnActivity.class.getName(), nextActivity().getComponent().getClassName());
        }
    }

    private SettingActivity openSettings() {
        // Setting openedFromMenu lets the screen open directly without finishing.
        AutoConnActivity.openedFromMenu = true;
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    @Test
    public void settingsSaveAndReopen() {
        SettingActivity s = openSettings();
        EditText address = s.findViewById(R.id.serverip);
        CheckBox ssl = s.findViewById(R.id.ssl);
        View save = s.findViewById(R.id.save);
        assertEquals(AppConstants.supportHost, address.getText().toString());
        assertTrue(ssl.isChecked());
        // An empty address disables save and a padded one enables it. The address is stored
        // trimmed, and unchecking ssl turns SocketConfig.useSsl off.
        address.setText("");
        assertFalse(save.isEnabled());
        address.setText("  http://127.0.0.1:9 ");
        assertTrue(save.isEnabled());
        ssl.performClick();
        save.performClick();
        assertTrue(s.isFinishing());
        assertEquals("http://127.0.0.1:9", AppConstants.supportHost);
        assertFalse(SocketConfig.useSsl);

        SettingActivity again = openSettings();
        // Reopening shows the saved address and the unchecked box.
        assertEquals("http://127.0.0.1:9", ((EditText) again.findViewById(R.id.serverip)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.ssl)).isChecked());
    }

    @Test
    public void aboutShowsVersion() {
        AutoConnActivity.openedFromMenu = true;
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        assertEquals(app.getString(R.string.about_title), ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        // About shows version 1.0, and its link opens the maker's page.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_value)).getText().toString());
        about.findViewById(R.id.weblink).performClick();
        assertEquals(MAKER, nextActivity().getDataString());
    }
}
