/*
 * Tests the manual code screen. Setup resets shared state through Consultant, turns on the number
 * keypad and binds ServiceBind before it builds the activity. Helpers tap keypad cells by
 * computing touch points, read the code field and wait for the agreement dialog. The tests then
 * accept, reject or fail the connection and check the session flag, the started service, the
 * toasts and canConnect.
 */
package com.raltetix.rs.activity.edit;

import static com.raltetix.rs.Consultant.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.activity.view.RSNumberKeyboardEx;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.error.ErrorCodes;
import com.raltetix.rs.service.SupportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualConnActivityTest {

    private Application app;
    private ManualConnActivity activity;

    @Before
    public void setUp() {
        app = Consultant.reset();
        // This is set before the build because the keypad layout is chosen at creation; the tablet
        // test still gets none.
        AppConstants.useNumberKeypad = true;
        ServiceBind.obtain(app);
        activity = Robolectric.buildActivity(ManualConnActivity.class).setup().get();
    }

    /** Taps the key at column/row of the 3-column, 4-row pad. */
    private void key(int column, int row) {
        View pad = activity.findViewById(R.id.numberboard);
        // Aims at the centre of the cell. For column 1 on a pad 300 wide, x = 300 * 1.5 / 3 = 150,
        // and a down and an up at one point make a single tap.
        float x = pad.getWidth() * (column + 0.5f) / 3;
        float y = pad.getHeight() * (row + 0.5f) / 4;
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String code() {
        return ((EditText) activity.findViewById(R.id.accesscode)).getText().toString();
    }

    private void awaitAgreement() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void codeOnKeypadAcceptedStartsSession() {
        for (int digit = 0; digit < 6; digit++) {
            // Digit d goes to column d % 3 and row d / 3, so the top two rows type 123456; the
            // cell at column 2, row 3 then submits.
            key(digit % 3, digit / 3);
        }
        assertEquals("123456", code());
        key(2, 3);
        awaitAgreement();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        await(() -> ServiceBind.sessionStarted);
        assertEquals(SupportService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Accepting must leave an entry whose first element is 2 and whose text, between the first
        // and last elements, is the support address ending in the code.
        assertTrue(com.raltetix.srn.i.received.stream().anyMatch(c -> c[0] == 2
                && new String(c, 1, c.length - 2).equals("https://www.vendor-support.example/123456")));
    }

    @Test
    public void keypadDeleteKeyAndShortCode() {
        key(0, 0);
        key(1, 0);
        // The bottom-left cell deletes the last digit, so 1 and 2 become 1.
        key(0, 3);
        assertEquals("1", code());
        // A one-digit code is refused with the code-length toast, and the screen stays usable.
        key(2, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.manual_codelength), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.canConnect);
    }

    @Test
    public void secondFingerTypesTheKeyUnderIt() {
        // The second finger has pointer id 2 at index 1, as after a third finger was lifted.
        View pad = activity.findViewById(R.id.numberboard);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 2;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Both pointers sit on the top row, the first in column 0 and the second in column 1. Only
        // the second touch's release should add the 2 after the first touch's 1.
        at[0].x = pad.getWidth() / 6f;
        at[1].x = pad.getWidth() / 2f;
        at[0].y = at[1].y = pad.getHeight() / 8f;
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0].x, at[0].y, 0));
        for (int action : new int[] {261, 262}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0].x, at[0].y, 0));
        assertEquals("12", code());
    }

    @Test
    public void rejectLeavesScreenUsable() {
        ((EditText) activity.findViewById(R.id.accesscode)).setText("123456");
        activity.connectWithCode();
        awaitAgreement();
        ShadowDialog.getLatestDialog().findViewById(R.id.reject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reject re-enables the screen and, unlike accept, leaves no entry with first element 2.
        assertTrue(activity.canConnect);
        assertTrue(activity.findViewById(R.id.accesscode).isEnabled());
        assertFalse(ServiceBind.sessionStarted);
        assertTrue(com.raltetix.srn.i.received.stream().noneMatch(c -> c[0] == 2));
    }

    @Test
    public void serverErrorShownAndScreenUsable() {
        ((EditText) activity.findViewById(R.id.accesscode)).setText("123456");
        activity.connectWithCode();
        awaitAgreement();
        // A status injected while the dialog is up brings canConnect back and shows the server
        // error toast.
        Consultant.status(20581);
        await(() -> activity.canConnect);
        assertEquals(app.getString(R.string.err_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkNotReady() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.accesscode)).setText("123456");
        activity.connectWithCode();
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network, connecting shows the message for 20003 and the screen stays
        // usable.
        assertEquals(ErrorCodes.getMessage(20003), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.canConnect);
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletTextLayoutConnects() {
        // The large qualifier picks a layout without the pad, where the connect button submits;
        // canConnect is false while the agreement is pending.
        assertNull(activity.findViewById(R.id.numberboard));
        ((EditText) activity.findViewById(R.id.accesscode)).setText("123456");
        activity.findViewById(R.id.connect).performClick();
        awaitAgreement();
        assertFalse(activity.canConnect);
    }
}
