/*
 * Decides which permission step still blocks the app and shows it, or moves on. Each time the
 * screen resumes it checks, in order, overlay drawing, system settings writing, then the runtime
 * permissions. The one description and the one button are set for the first unmet step only, with
 * a click listener built around this activity. When nothing is missing it opens AutoConnActivity
 * and closes itself; the static hasAllPermissions lets other screens, such as ManualConnActivity
 * in onResume, run the same checks.
 */
package com.raltetix.rs.activity.edit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.Logger;
import com.raltetix.rs.util.permission.PermissionManager;
import com.raltetix.rs.util.permission.Permission;

import java.util.Iterator;
import java.util.List;

public class RequestPermissionActivity extends RCAbstractActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	private static final String TAG = "RequestPermissionActivity";

	/**
	 * Both refreshPermissionView and hasAllPermissions pass this same array to PermissionManager,
	 * so adding an entry here makes every screen that gates on this class require it.
	 */
	private static final Permission[] REQUIRED_PERMISSIONS = {
			Permission.READ_PHONE_STATE,
			Permission.ACCESS_COARSE_LOCATION,
			Permission.ACCESS_FINE_LOCATION,
			Permission.READ_EXTERNAL_STORAGE,
			Permission.WRITE_EXTERNAL_STORAGE
	};

	private TextView descriptionView;
	private Button actionButton;

	/**
	 * onRequestPermissionsResult forwards results only for this code; results with any other code
	 * are dropped.
	 */
	private final static int REQUEST_CODE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkpermission);
		descriptionView = (TextView) findViewById(R.id.tv_permissionDesc);
		actionButton = (Button) findViewById(R.id.btn_settingPermission);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The check runs again on every resume, so returning from a settings page either shows the
		// next unmet step or leaves for AutoConnActivity.
		refreshPermissionView();
	}

	/**
	 * set permission view
	 */
	private void refreshPermissionView() {

		// The early returns show one step at a time. For example, with overlay granted but write
		// settings denied, the write-settings view is shown and the runtime list is never queried.
		if (!canDrawOverlay(this)) {
			showDrawOverlayView();
			return;
		}

		if (!canWriteSettings(this)) {
			showWriteSettingView();
			return;
		}

		List<Permission> missingPermissions = PermissionManager.getMissingPermissions(this, REQUIRED_PERMISSIONS);

		// An empty list means every runtime permission is held, so the flow leaves this screen.
		if (missingPermissions.isEmpty()) {
			goToAutoConnect();
		} else {
			// stop at the first permission the user has blocked
			boolean blocked = false;
			Iterator<Permission> iterator = missingPermissions.iterator();
			// Only permissions still missing are checked. A single blocked one is enough to send
			// the user to the app details page rather than a normal request, because the loop
			// breaks on the first hit.
			while (iterator.hasNext()) {
				Permission permission = iterator.next();
				if (PermissionManager.isPermissionBlocked(this, permission)) {
					Logger.warn("PermissionManager", "Request permission is blocked : " + permission);
					blocked = true;
					break;
				}
			}
			if (blocked) {
				showBlockedPermissionView();
			} else {
				showOtherPermissionView(missingPermissions);
			}
		}
	}

	/**
	 * set view draw overlay permission
	 */
	private void showDrawOverlayView() {
		Logger.info(TAG, "set Request Draw Overlay Permission View");
		descriptionView.setText(R.string.request_draw_overlay_permission);
		actionButton.setText(R.string.request_permission);
		actionButton.setOnClickListener(new OverlayPermissionClickListener(this));
	}

	/**
	 * set view write setting permission
	 */
	private void showWriteSettingView() {
		Logger.info(TAG, "set Request Write Setting Permission View");
		descriptionView.setText(R.string.request_normal_permission);
		actionButton.setText(R.string.request_permission);
		actionButton.setOnClickListener(new WriteSettingsClickListener(this));
	}

	/**
	 * set view other permissions
	 */
	private void showOtherPermissionView(List<Permission> missingPermissions) {
		Logger.info(TAG, "set Request Other Permission View");
		descriptionView.setText(R.string.request_normal_permission);
		actionButton.setText(R.string.request_permission);
		actionButton.setOnClickListener(new RuntimePermissionClickListener(this, missingPermissions));
	}

	/**
	 * set blocked request permission view
	 */
	private void showBlockedPermissionView() {
		Logger.info(TAG, "set Blocked Request Permission View");
		descriptionView.setText(R.string.request_permission_blocked);
		actionButton.setText(R.string.start_permission_setting_activity);
		actionButton.setOnClickListener(new AppDetailsClickListener(this));
	}

	/**
	 * start the given settings action for this package
	 *
	 * @param action action
	 */
	void openSettings(String action) {
		// The "package:" URI points the settings action at this app's own entry and not a general
		// list.
		Uri uri = Uri.parse("package:" + getPackageName());
		startActivity(new Intent(action, uri));
	}

	/**
	 * have permission check
	 *
	 * @param context context
	 * @return whether all permissions are granted
	 */
	public static boolean hasAllPermissions(Context context) {
		// The three checks match refreshPermissionView and short-circuit in the same order, so the
		// runtime lookup happens only when both special permissions pass.
		return canDrawOverlay(context) && canWriteSettings(context) &&
				PermissionManager.getMissingPermissions(context, REQUIRED_PERMISSIONS).isEmpty();
	}

	/**
	 * support check draw overlay 23 version later
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private static boolean canDrawOverlay(Context context) {
		// Below API 23 (M) this returns true without calling Settings, so older devices always
		// pass this step.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}

	/**
	 * support check write setting 23 version later
	 */
	private static boolean canWriteSettings(Context context) {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
	}

	/**
	 * forward permission request results
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_CODE:
				PermissionManager.handlePermissionResult(this, permissions, grantResults);
				break;
		}
	}

	/**
	 * go to auto connect activity
	 */
	private void goToAutoConnect() {
		// finish() removes this screen from the back stack, so Back from AutoConnActivity does not
		// return here.
		startActivity(new Intent(this, AutoConnActivity.class));
		finish();
	}
}
