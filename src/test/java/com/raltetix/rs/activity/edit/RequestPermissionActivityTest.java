/*
 * Tests the permission screen, which asks in turn for overlay drawing, the WRITE_SETTINGS app-op
 * and the runtime permissions, showing one step at a time. Each step is identified by its
 * description and button text. The button's effect is checked through the Settings intent it
 * starts or the runtime request it makes. Answers are fed back through onRequestPermissionsResult,
 * and a pause and resume then moves the screen on. One test also covers the intro screen's blocked
 * CALL_PHONE case.
 */
package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

	private static final String P = "android.permission.";
	private static final String[] RUNTIME = { P + "READ_PHONE_STATE", P + "ACCESS_COARSE_LOCATION",
			P + "ACCESS_FINE_LOCATION", P + "READ_EXTERNAL_STORAGE", P + "WRITE_EXTERNAL_STORAGE" };

	private Application app;
	private ActivityController<RequestPermissionActivity> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both special permissions start allowed, so screens built directly begin at the runtime
		// step.
		ShadowSettings.setCanDrawOverlays(true);
		writeSettings(AppOpsManager.MODE_ALLOWED);
	}

	/** Next on the intro screen opens the gate, which walks overlay, write settings and runtime permissions. */
	@Test
	public void walksEveryStepToAutoConnect() {
		// Both are turned off so the walk starts at overlay, and the intent handed to the built
		// screen is the one the intro's Next started.
		ShadowSettings.setCanDrawOverlays(false);
		writeSettings(AppOpsManager.MODE_ERRORED);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.con_next).performClick();
		Intent gate = shadowOf(app).getNextStartedActivity();
		assertEquals(RequestPermissionActivity.class.getName(), gate.getComponent().getClassName());
		controller = Robolectric.buildActivity(RequestPermissionActivity.class, gate).setup();

		assertStep(R.string.request_draw_overlay_permission, R.string.request_permission);
		assertOpens(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
		// The grant comes only after the button was clicked, and the resume that follows moves the
		// screen to the next step, as when the user returns from Settings.
		ShadowSettings.setCanDrawOverlays(true);
		comeBack();

		assertStep(R.string.request_normal_permission, R.string.request_permission);
		assertOpens(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		writeSettings(AppOpsManager.MODE_ALLOWED);
		comeBack();

		assertStep(R.string.request_normal_permission, R.string.request_permission);
		String[] asked = askRuntime();
		// The first runtime request asks for all five, in RUNTIME's order.
		assertEquals(Arrays.asList(RUNTIME), Arrays.asList(asked));
		answer(asked, RUNTIME);
		comeBack();

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(AutoConnActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}

	/** Denied after being asked, with no rationale any more: blocked, the button opens the app's details. */
	@Test
	public void blockedPermissionOffersAppDetails() {
		controller = Robolectric.buildActivity(RequestPermissionActivity.class).setup();
		// READ_EXTERNAL_STORAGE is denied with its rationale flag off, which makes it blocked. The
		// step text changes and the button opens the app details page.
		answer(askRuntime(), RUNTIME[0], RUNTIME[1], RUNTIME[2], RUNTIME[4]);
		comeBack();

		assertStep(R.string.request_permission_blocked, R.string.start_permission_setting_activity);
		assertOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	}

	/** A partial grant (the rest denied once, rationale still shown) asks again for exactly the rest. */
	@Test
	public void partialGrantStaysOnRuntimeStep() {
		controller = Robolectric.buildActivity(RequestPermissionActivity.class).setup();
		// The rationale flag is on for indices 2 to 4, so denying them is a plain denial, and the
		// next request must hold exactly those three.
		for (int i = 2; i < RUNTIME.length; i++) {
			shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RUNTIME[i], true);
		}
		answer(askRuntime(), RUNTIME[0], RUNTIME[1]);
		comeBack();

		assertStep(R.string.request_normal_permission, R.string.request_permission);
		assertEquals(Arrays.asList(RUNTIME).subList(2, 5), Arrays.asList(askRuntime()));
	}

	/** Calling a support number with CALL_PHONE denied for good shows the blocked toast and dials nothing. */
	@Test
	public void blockedCallPhoneDialsNothing() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		ListView list = (ListView) intro.findViewById(R.id.list);
		list.performItemClick(null, 2, 0);
		PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
		assertEquals(Arrays.asList(P + "CALL_PHONE"), Arrays.asList(request.requestedPermissions));
		// A result of -1 denies the CALL_PHONE request made by tapping row 2.
		intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { -1 });
		// This drops the dialog intent so the final null check sees only what the second tap
		// started.
		shadowOf(app).clearNextStartedActivities();

		list.performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.request_permission_is_blocked), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private void writeSettings(int mode) {
		shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(
				AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
	}

	private void assertStep(int text, int button) {
		RequestPermissionActivity activity = controller.get();
		assertEquals(app.getString(text), ((TextView) activity.findViewById(R.id.tv_permissionDesc)).getText().toString());
		// The description and label together identify which step the screen shows.
		assertEquals(app.getString(button), ((Button) activity.findViewById(R.id.btn_settingPermission)).getText().toString());
	}

	private void assertOpens(String action) {
		controller.get().findViewById(R.id.btn_settingPermission).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		// Every Settings intent here carries the app's package: URI as its data.
		assertEquals("package:" + app.getPackageName(), intent.getDataString());
	}

	/** Clicks the runtime step's button and returns what Android was asked for with code 10. */
	private String[] askRuntime() {
		controller.get().findViewById(R.id.btn_settingPermission).performClick();
		PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
		// answer() reports its results with this same code, so the two must agree.
		assertEquals(10, request.requestCode);
		return request.requestedPermissions;
	}

	/** The user answers the dialog: the given permissions are granted, the rest of the asked ones denied. */
	private void answer(String[] asked, String... granted) {
		shadowOf(app).grantPermissions(granted);
		int[] results = new int[asked.length];
		for (int i = 0; i < asked.length; i++) {
			// Results use 0 for granted and -1 for denied. The granted names are first granted on
			// the shadow, so the app's permission state matches the array.
			results[i] = Arrays.asList(granted).contains(asked[i]) ? 0 : -1;
		}
		controller.get().onRequestPermissionsResult(10, asked, results);
	}

	/** The dialog or Settings screen paused this one; coming back resumes it. */
	private void comeBack() {
		controller.pause().resume();
		// Idling runs anything the resume posted, such as the next step's text or a started
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
