package com.raltetix.rs.confirm;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.lock.ScreenUnlockDialog;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.core.MessageManager;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.service.AgentService;

/**
 * ConfirmDialogs
 */
public final class ConfirmDialogs {
	public static boolean enabled = true;

	private static ProgressBar progressBar;

	public static void placeholderA() {
	}

	public static void placeholderB() {
	}

	public static void startLockScreen(Service servcie) {
		servcie.startActivity(new Intent(AppUtils.appContext, ScreenUnlockDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void placeholderC() {
	}

	public static void placeholderD() {
	}

	public static void placeholderE() {
	}

	public static void placeholderF() {
	}

	public static void placeholderG() {
	}

	public static void placeholderH() {
	}

	public static void showApplockDialog(Activity activity) {
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 206);
		TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
		String strValue = activity.getResources().getString(R.string.applock_desc);
		txtView.setText("\n" + strValue + "\n");

		Button yesButton = (Button) activity.findViewById(R.id.accept);
		if (yesButton != null) {
			yesButton.setOnClickListener(new ConfirmAcceptListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_yes));
		}

		yesButton = (Button) activity.findViewById(R.id.reject);
		if (yesButton != null) {
			yesButton.setOnClickListener(new ExitLockClickListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_no));
		}
	}

	private static String getConfirmMessage(Activity activity, int confirmType) {
		String msg = "";
		String appName = AgentService.fileName;
		if (confirmType == 1) {
			msg = String.format(activity.getResources().getString(R.string.user_confirm_ftpdownload), appName);
		} else if (confirmType == 2) {
			msg = String.format(activity.getResources().getString(R.string.user_confirm_ftpupload), appName);
		} else if (confirmType == 3) {
			msg = String.format(activity.getResources().getString(R.string.user_confirm_ftpdownloadfolder), appName);
		} else if (confirmType == 4) {
			msg = String.format(activity.getResources().getString(R.string.user_confirm_ftpuploadfolder), appName);
		}
		return msg;
	}

	private static String getAgreeScopeMessage(Activity activity) {
		String msg = "";
		int userConfirm = ApplicationLockActivity.agreeScopeCount;
		msg = String.format(activity.getResources().getString(R.string.user_confirm_ftpagreescope), userConfirm);
		return msg;
	}

	public static Bitmap getDeleteIcon(View view) {
		BitmapDrawable bmImg = (BitmapDrawable) view.getResources().getDrawable(R.drawable.delete);
		return bmImg.getBitmap();
	}

	public static int getConfirmLayout() {
		return R.layout.ftpconfirm;
	}

	public static void showConfirmDialog(Activity activity, int confirmType) {

		ServiceBind.obtain(null).sessionManager.sendCommand(231, 206);
		if (ApplicationLockActivity.agreeScopeCount <= 0) {
			activity.setContentView(R.layout.ftpconfirmone);
		} else {
			CheckBox chkBox = (CheckBox) activity.findViewById(R.id.allconfirmchk);
			chkBox.setVisibility(View.VISIBLE);
			String msg = getAgreeScopeMessage(activity);
			chkBox.setText(msg);
		}

		String msg = getConfirmMessage(activity, confirmType);
		TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
		txtView.setText("\n" + msg + "\n");

		Button yesBtn = (Button) activity.findViewById(R.id.accept);
		if (yesBtn != null) {
			yesBtn.setOnClickListener(new ConfirmCheckClickListener(activity, confirmType));
			yesBtn.setText(activity.getResources().getString(R.string.common_yes));
		}
		yesBtn = (Button) activity.findViewById(R.id.reject);
		if (yesBtn != null) {
			yesBtn.setOnClickListener(new ModeClickListener(activity, confirmType));
			yesBtn.setText(activity.getResources().getString(R.string.common_no));
		}

	}

	static void handleConfirm(Activity activity, int type) {
		CheckBox chkBox = (CheckBox) activity.findViewById(R.id.allconfirmchk);
		AppConfig.confirmAll = chkBox != null ? chkBox.isChecked() : false;

		if (type == 1 || type == 3) {
			ServiceBind.obtain(null).sessionManager.sendCommand(209, 55);
		} else {
			ServiceBind.obtain(null).sessionManager.sendCommand(209, 55);
		}

		MessageManager.getInstance().sendMessage(16, AgentService.fileName);
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 207);

		goHome(activity);
	}

	public static void showDeleteConfirm(Activity activity) {
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 206);
		String deleteString = new String(AgentService.deleteFileName);
		String deleteMsg = String.format(activity.getResources().getString(R.string.user_confirm_ftpdelete), deleteString);

		if (deleteMsg != null) {
			TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
			txtView.setText("\n" + deleteMsg + "\n");
		} else {
			TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
			txtView.setText("\n" + activity.getString(R.string.user_confirm_ftpdelete) + "\n");
		}

		Button yesButton = (Button) activity.findViewById(R.id.accept);
		if (yesButton != null) {
			yesButton.setOnClickListener(new ResetClickListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_yes));
		}

		yesButton = (Button) activity.findViewById(R.id.reject);
		if (yesButton != null) {
			yesButton.setOnClickListener(new DismissClickListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_no));
		}
	}

	public static void showRebootConfirm(Activity activity) {
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 206);

		String msg = activity.getString(R.string.user_confirm_reboot);
		TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
		txtView.setText("\n" + msg + "\n");

		Button yesButton = (Button) activity.findViewById(R.id.accept);
		if (yesButton != null) {
			yesButton.setOnClickListener(new RebootAcceptListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_yes));
		}

		yesButton = (Button) activity.findViewById(R.id.reject);
		if (yesButton != null) {
			yesButton.setOnClickListener(new RebootRejectListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_no));
		}
	}

	public static void showSessionTransConfirm(Activity activity) {
		ServiceBind.obtain(null).sessionManager.sendCommand(231, 206);

		String msg = activity.getString(R.string.user_confirm_sessiontrans);
		TextView txtView = (TextView) activity.findViewById(R.id.applock_desc);
		txtView.setText("\n" + msg + "\n");

		Button yesButton = (Button) activity.findViewById(R.id.accept);
		if (yesButton != null) {
			yesButton.setOnClickListener(new SessionTransferAcceptListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_yes));
		}

		yesButton = (Button) activity.findViewById(R.id.reject);
		if (yesButton != null) {
			yesButton.setOnClickListener(new ConfirmCancelListener(activity));
			yesButton.setText(activity.getResources().getString(R.string.common_no));
		}
	}

	public static void startUninstall(Activity activity, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		activity.startActivity(intent);
	}

	private static int getModeOff() {
		return 0;
	}

	private static int getModeOn() {
		return 1;
	}

	public static void goHome(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(intent);
	}

	private static void placeholderL() {
	}

	private static Bitmap loadCursorBitmap(Context context, int direction) {
		int id = -1;
		Bitmap bitmap = null;
		String packageName = context.getPackageName();

		switch (direction) {
		case 1:
			id = context.getResources().getIdentifier("mouse_cursor_left", "drawable", packageName);
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			break;
		case 2:
			id = context.getResources().getIdentifier("mouse_cursor_right", "drawable", packageName);
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			break;
		case 3:
			id = context.getResources().getIdentifier("mouse_cursor_up", "drawable", packageName);
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			break;
		case 4:
			id = context.getResources().getIdentifier("mouse_cursor_down", "drawable", packageName);
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
			break;
		}

		return bitmap;
	}
}
