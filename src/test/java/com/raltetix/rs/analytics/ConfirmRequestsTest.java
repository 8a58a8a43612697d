/*
 * Checks each kind of consultant request, from packet to answer. request() sends a packet through
 * Consultant.send, follows the confirm start AgentService receives to ApplicationLockActivity, and
 * checks the packet sent when that screen shows. answer() clicks a button, then checks the exact
 * packets sent and whether the user is sent home. Expected packets are written as number pairs for
 * Consultant.wasSent. The static AppState and AppConfig flags the answers set are reset before
 * each test.
 */
package com.raltetix.rs.analytics;

import static com.raltetix.rs.Consultant.wasSent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.lock.ScreenUnlockDialog;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.core.AppState;
import com.raltetix.rs.service.AgentService;
import com.raltetix.srn.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** The consultant's requests: packet in, confirm screen, the packet the answer sends. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmRequestsTest {

    private Application app;

    @Before
    public void setUp() {
        app = Consultant.reset();
        // These flags are static and set by answers, so each test starts with all of them false.
        AppState.lockAccepted = false;
        AppState.exitRequested = false;
        AppConfig.allConfirmOn = false;
        AppConfig.allConfirmOff = false;
        Consultant.startSession();
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
    }

    /** A consultant's request followed as the app follows it, up to the shown confirm screen. */
    private Activity request(int channel, int type, int sub, byte[] data) {
        Consultant.send(channel, type, sub, data);
        // The request reaches AgentService as a start of type confirm, which the test then runs by
        // hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("confirm", service.getStringExtra("type"));
        Robolectric.buildService(AgentService.class, service).create().startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplicationLockActivity.class.getName(), screen.getComponent().getClassName());
        // Cleared just before the screen is built, so the check below sees the packet the screen
        // sends on showing.
        clearSent();
        Activity activity = Robolectric.buildActivity(ApplicationLockActivity.class, screen).setup().get();
        assertTrue(wasSent(231, 206));
        return activity;
    }

    private static byte[] fileRequest(int agreeScopeCount, String name) {
        byte[] utf8 = name.getBytes(StandardCharsets.UTF_8);
        // A four-byte count followed by the UTF-8 name, so count 3 with "docs" gives 8 bytes.
        return ByteBuffer.allocate(4 + utf8.length).putInt(agreeScopeCount).put(utf8).array();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.applock_desc)).getText().toString();
    }

    private static void clearSent() {
        synchronized (i.received) {
            i.received.clear();
        }
    }

    /** Clicks Yes or No: the answer sends exactly these packets, and goes home or not. */
    private void answer(Activity activity, int button, boolean home, int... packets) {
        // Cleared so that only the packets this click sends are counted.
        clearSent();
        activity.findViewById(button).performClick();
        // Runs the main looper so that work posted by the click has finished before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // The pairs are flattened, so four numbers mean exactly two packets.
        assertEquals(packets.length / 2, Consultant.sent().size());
        for (int n = 0; n < packets.length; n += 2) {
            assertTrue(packets[n] + "/" + packets[n + 1], wasSent(packets[n], packets[n + 1]));
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // Counts as home only when the next started activity has CATEGORY_HOME; no started
        // activity counts as not home.
        assertEquals(home, next != null && next.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void appLockYesReleasesNoExitsWithFlag() {
        // Both answers send 231/207 besides the answer itself: Yes sends 231/181 and No sends
        // 231/182.
        Activity screen = request(4, 231, 181, new byte[0]);
        assertEquals("\n" + app.getString(R.string.applock_desc) + "\n", text(screen));
        answer(screen, R.id.accept, false, 231, 181, 231, 207);
        assertTrue(AppState.lockAccepted);
        assertFalse(AppState.exitRequested);
        assertTrue(screen.isFinishing());

        screen = request(4, 231, 181, new byte[0]);
        answer(screen, R.id.reject, true, 231, 182, 231, 207);
        // No also goes home and sets exitRequested.
        assertTrue(AppState.exitRequested);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileRequestNoAsksAgainYesAllowsIt() {
        ShadowLog.clear();
        // A count of 0 leaves the checkbox out of the screen.
        Activity screen = request(7, 209, 1, fileRequest(0, "photo.jpg"));
        assertNotNull(screen.findViewById(R.id.applock_desc));
        assertNull(screen.findViewById(R.id.allconfirmchk));
        assertTrue(text(screen).contains("download the file photo.jpg"));
        // No on a file request sends only 231/206 again and keeps the screen up, so the same
        // question is asked again.
        answer(screen, R.id.reject, false, 231, 206);
        assertFalse(screen.isFinishing());
        assertTrue(text(screen).contains("photo.jpg"));
        // Yes allows the download with 209/52, goes home and logs answer 15.
        answer(screen, R.id.accept, true, 209, 52, 231, 207);
        assertTrue(screen.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("AgentService").stream().anyMatch(l -> l.msg.equals("answer 15")));
    }

    @Test
    public void allFilesCheckboxRecordsOnOrOffByType() {
        String[] words = {"download the file", "upload the file", "download the folder", "upload the folder"};
        for (int type = 1; type <= 4; type++) {
            ShadowLog.clear();
            AppConfig.allConfirmOn = false;
            AppConfig.allConfirmOff = false;
            // Types 1 and 3 are downloads and types 2 and 4 are uploads, as the checked texts
            // show.
            Activity screen = request(7, 209, type, fileRequest(3, "docs"));
            assertTrue(text(screen).contains(words[type - 1] + " docs"));
            CheckBox all = (CheckBox) screen.findViewById(R.id.allconfirmchk);
            assertEquals(View.VISIBLE, all.getVisibility());
            // With a count of 3 the checkbox is shown and names that count.
            assertEquals("Allow the next 3 file requests of this kind without asking", all.getText().toString());
            all.setChecked(true);
            boolean download = type == 1 || type == 3;
            // A checked Yes sends 209/52 for a download or 209/54 for an upload, and records
            // allConfirmOn or allConfirmOff to match.
            answer(screen, R.id.accept, true, 209, download ? 52 : 54, 231, 207);
            assertEquals(download, AppConfig.allConfirmOn);
            assertEquals(!download, AppConfig.allConfirmOff);
            String message = "answer " + (download ? 15 : 14);
            assertTrue(ShadowLog.getLogsForTag("AgentService").stream().anyMatch(l -> l.msg.equals(message)));
        }
    }

    @Test
    public void applyToAllAnswersTheNextRequestsOfItsKind() {
        // An unchecked Yes for one file download, then a checked Yes for a folder download, which
        // turns allConfirmOn on.
        answer(request(7, 209, 1, fileRequest(1, "a.jpg")), R.id.accept, true, 209, 52, 231, 207);
        Activity screen = request(7, 209, 3, fileRequest(1, "b"));
        ((CheckBox) screen.findViewById(R.id.allconfirmchk)).setChecked(true);
        answer(screen, R.id.accept, true, 209, 52, 231, 207);

        clearSent();
        ShadowLog.clear();
        // The next download is answered without a confirm screen: no service start and only 209/52
        // sent.
        Consultant.send(7, 209, 1, fileRequest(1, "c.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, Consultant.sent().size());
        assertTrue(wasSent(209, 52));
        assertTrue(ShadowLog.getLogsForTag("AgentService").stream().anyMatch(l -> l.msg.equals("answer 15")));

        // An upload still asks, and so does a further download after the one answered
        // automatically.
        request(7, 209, 2, fileRequest(0, "d.jpg"));
        request(7, 209, 1, fileRequest(0, "e.jpg"));
    }

    @Test
    public void deleteYesClearsSessionNoOnlyCloses() {
        // Drawing is started first so the effect of each answer on it shows.
        Consultant.send(4, 231, 190, new byte[0]);
        Activity screen = request(7, 209, 56, "old.txt".getBytes(StandardCharsets.UTF_8));
        assertTrue(text(screen).contains("delete old.txt"));
        // No sends only 231/207 and leaves drawing on.
        answer(screen, R.id.reject, true, 231, 207);
        assertTrue(ServiceBind.obtain(null).isScreenDrawing());

        screen = request(7, 209, 56, "old.txt".getBytes(StandardCharsets.UTF_8));
        // Yes sends 209/56 and drawing stops.
        answer(screen, R.id.accept, true, 209, 56, 231, 207);
        assertFalse(ServiceBind.obtain(null).isScreenDrawing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rebootAndSessionTransferAnswers() {
        // Reboot request 212: Yes answers 212/1 and No answers 212/2.
        Activity screen = request(4, 212, 0, new byte[0]);
        assertTrue(text(screen).contains("restart this phone"));
        answer(screen, R.id.accept, true, 212, 1, 231, 207);
        assertTrue(screen.isFinishing());
        answer(request(4, 212, 0, new byte[0]), R.id.reject, true, 212, 2, 231, 207);

        // Transfer request 213: Yes answers 213/7 and No answers 213/8.
        screen = request(4, 213, 0, new byte[0]);
        assertTrue(text(screen).contains("another consultant"));
        answer(screen, R.id.accept, true, 213, 7, 231, 207);
        screen = request(4, 213, 0, new byte[0]);
        answer(screen, R.id.reject, true, 213, 8, 231, 207);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockScreenUninstallAndDeleteIcon() {
        AgentService service = Robolectric.buildService(AgentService.class).create().get();
        // Called with a service as context, so the lock screen must start in a new task.
        ConfirmDialogs.startLockScreen(service);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenUnlockDialog.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Any shown confirm screen serves as the context for the uninstall request and the icon.
        Activity screen = request(4, 212, 0, new byte[0]);
        Uri victim = Uri.parse("package:com.example.victim");
        // Starts ACTION_DELETE with the package Uri as its data, the system's uninstall request.
        ConfirmDialogs.startUninstall(screen, victim);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(victim, uninstall.getData());
        // The icon is built to a nonzero width from the accept button.
        assertTrue(ConfirmDialogs.getDeleteIcon(screen.findViewById(R.id.accept)).getWidth() > 0);
    }
}
