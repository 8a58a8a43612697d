/*
 * Shows a start screen with a collapsible list of country support phone numbers and, unless the
 * launch intent says otherwise, sends the user straight on to another screen. Views are wired up
 * in onAttachedToWindow rather than onCreate, and routeFromLaunch runs last there, so each routing
 * branch starts an activity and then finishes this one. While the screen is open it posts an
 * ongoing status-bar notification under id 2, and onDestroy and the cancel button remove it again.
 * Tapping a number goes through callNumber, which may ask for the call permission first and dial
 * later from onRequestPermissionsResult.
 */
package com.raltetix.rs.activity.edit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;
import com.raltetix.rs.util.permission.PermissionManager;
import com.raltetix.rs.util.permission.Permission;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class IntroActivity extends RCAbstractActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
		View.OnClickListener {

	/**
	 * Copied from the launch extra of the same name, which defaults to true; while it is true and
	 * no session has started, routeFromLaunch does nothing and the screen stays up.
	 */
	private boolean firstStartOff;
	/**
	 * Number waiting for the call permission result; it is set only just before the permission
	 * request and cleared when the result arrives.
	 */
	private String pendingPhone = null;
	/**
	 * Request code passed to requestPermissions so onRequestPermissionsResult can tell the
	 * call-permission result apart.
	 */
	private static final int CALL_PERMISSION_REQUEST = 30;

	ListView countrylist;
	ArrayList contacts;
	Notification notification;
	RelativeLayout relativeLayout;
	LinearLayout linearLayout;
	TextView contactText;
	Button americasButton;
	ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.call_list);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The list is rebuilt each time the window is attached, so every attach also re-posts the
		// notification and runs the launch routing again.
		contacts = new ArrayList();
		contacts.add(new ContactEntry("Argentina", "0800-444-7361"));
		contacts.add(new ContactEntry(getString(R.string.tcl_brazil), "0800-941-9822"));
		contacts.add(new ContactEntry("Canada", "1-855-844-6058"));
		contacts.add(new ContactEntry("Chile", "225952933"));
		contacts.add(new ContactEntry("Colombia", "031-3819345"));
		contacts.add(new ContactEntry("Costa Rica", "4032-1782"));
		contacts.add(new ContactEntry("Dominican Rep.", "1-800-203-9552"));
		contacts.add(new ContactEntry("Ecuador", "01-800-010-225"));
		contacts.add(new ContactEntry("Guatemala", "502-2378-4831"));
		contacts.add(new ContactEntry("Jamaica", "1-866-759-1370"));
		contacts.add(new ContactEntry("Mexico", "01-800-112-4682"));
		contacts.add(new ContactEntry("Paraguay", "9-800-110125"));
		contacts.add(new ContactEntry("Peru", "51-16429946"));
		contacts.add(new ContactEntry("Uruguay", "000-401-90752"));
		contacts.add(new ContactEntry("USA", "1-855-368-0829"));
		contacts.add(new ContactEntry("Venezuela", "0800-136-2017"));
		ContactListAdapter contactListAdapter = new ContactListAdapter(
				IntroActivity.this, contacts);
		countrylist = (ListView) findViewById(R.id.list);
		countrylist.setAdapter(contactListAdapter);

		contactText = (TextView) findViewById(R.id.con_text2);

		countrylist.setOnItemClickListener(new IntroItemClickListener(this));
		americasButton  = ((Button) findViewById(R.id.ame));
		americasButton.setText(R.string.tcl_americas);
		americasButton.setOnClickListener(this);
		Button gotItButton = (Button) findViewById(R.id.con_cancel);
		Button nextButton = (Button) findViewById(R.id.con_next);

		gotItButton.setText(R.string.tcl_cancel);
		nextButton.setText(R.string.tcl_next);

		gotItButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Plays sound on this first posting; onNewIntent re-posts the same notification silently.
		showStatusNotification(true);

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		if (windowManager.getDefaultDisplay().getOrientation() == 0)// 세로
		{
			scrollView = (ScrollView) findViewById(R.id.scrview);
			countrylist.setOnTouchListener(new IntroTouchListener(this));
		}

		// This sets the scroll view and list touch listener whatever the display rotation is, so
		// the rotation check above only matters when it is true.
		bindScrollTouch();
		
		// Must come last: each branch that navigates calls finish, so the views above are already
		// set up if the activity instead stays visible.
		routeFromLaunch();
	}
	
	private void routeFromLaunch() {
		Intent intent = new Intent(this, AutoConnActivity.class);
		// With no extra, the default true keeps a fresh launch on this screen; the next button
		// writes false into the same intent to force routing.
		firstStartOff = getIntent().getBooleanExtra("firstStartOff", true);

		// Routing runs when the user has moved past the intro or a session already exists; the
		// branches are checked in order, so missing permissions win over any connection request in
		// the extras.
		if (!firstStartOff || ServiceBind.sessionStarted) {
			if (!RequestPermissionActivity.hasAllPermissions(this)) {
				launchWithoutTransition(new Intent(this, RequestPermissionActivity.class));
				finish();
			} else if (AppUtils.hasTypedConnectionRequest(this)) {
				// Sets a global flag read elsewhere, then forwards the type, server address and
				// connection code from the launch intent unchanged.
				AppConfig.autoConnectLaunch = true;
				intent.putExtra("type", getIntent().getStringExtra("type"));
				intent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
				intent.putExtra("conncode", getIntent().getStringExtra("conncode"));
				launchWithoutTransition(intent);
				finish();
			} else if (AppUtils.hasConnectionRequest(this)) {
				Intent autoConnectionIntent = new Intent(this, AutoConnActivity.class);
				autoConnectionIntent.putExtra("serveraddr", getIntent().getStringExtra("serveraddr"));
				autoConnectionIntent.putExtra("conncode", getIntent().getStringExtra("conncode"));
				launchWithoutTransition(autoConnectionIntent);
				finish();
			} else if (getIntent().getExtras() != null
					&& getIntent().getExtras().getBoolean("exit", false)) {
				// Sets a global flag and passes an exit extra on, so the next activity learns that
				// the launch asked to exit.
				AppConfig.exitRequested = true;
				Intent closeIntent = new Intent(this, AutoConnActivity.class);
				closeIntent.putExtra("exit", true);

				launchWithoutTransition(closeIntent);
				finish();
			} else if (AppConfig.closeRequested) {
				launchWithoutTransition(new Intent(this, CloseActivity.class));
				finish();
			} else {
				// With a live session the agent service is told of a user action instead of
				// opening a new screen; either way this activity finishes.
				if (ServiceBind.sessionStarted) {
					startAgentService();
				} else {
					launchWithoutTransition(new Intent(this,AutoConnActivity.class));
				}
				finish();
			}
		}
	}

	private void startAgentService()
	{
		Intent i = new Intent(this, AgentService.class);

		// The useraction type is the only extra sent, so the service tells this start apart by
		// that value alone.
		i.putExtra("type", "useraction");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(i);

	}
	
	void launchWithoutTransition(Intent intent)
	{
	   startActivity(intent);
	   // Zero animation resources, called right after startActivity, replace the default
	   // transition so the hand-off looks instant.
	   overridePendingTransition(0,0);
	}
	
	/**
	 * Binds the scroll view and applies the list's touch listener.
	 */
	private void bindScrollTouch()
	{
		
		scrollView = (ScrollView) findViewById(R.id.scrview);

		countrylist.setOnTouchListener(new IntroTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Clears every notification of this app, not just the one under id 2 posted here.
		 NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		 notificationManager.cancelAll();
	}

	@Override
	public void onNewIntent(Intent intent)

	{
		Logger.info(this.tag, "onNewIntent");
		showStatusNotification(false);
	}

	@SuppressWarnings("deprecation")
	private void showStatusNotification(boolean playSound) {

		// Tapping the notification reopens this activity; further postings arrive through
		// onNewIntent.
		Intent localIntent = new Intent(this, IntroActivity.class);
		PendingIntent localPendingIntent = PendingIntent.getActivity(this, 0,
				localIntent, 0);
		Notification notification;

		// On API 16 and later the builder path is used; older versions get the legacy constructor
		// and have their content set by reflection.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
					.setContentTitle(getText(R.string.statusbar_connect))
					.setContentText(getText(R.string.statusbar_connect))
					.setSmallIcon(R.drawable.upbaricon)
					.setContentIntent(localPendingIntent);

			// Accent color is applied only from API 21, the level where the builder's color
			// setting takes effect.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				builder.setColor(getResources().getColor(
						R.color.notification_icon_bacground));
			}
			
			notification = builder.getNotification();
		} else {
			// the representation of the notification in the Status Bar
			notification = new Notification(R.drawable.upbaricon,
					getText(R.string.common_app_name),
					System.currentTimeMillis());

			// setLatestEventInfo is looked up by name and invoked with the signature (Context,
			// CharSequence, CharSequence, PendingIntent); if that fails, the error is logged and
			// the notification is still posted, but with only its icon and ticker text.
			try {
				@SuppressWarnings("rawtypes")
				Class[] arrayOfClass = new Class[4];
				arrayOfClass[0] = Context.class;
				arrayOfClass[1] = CharSequence.class;
				arrayOfClass[2] = CharSequence.class;
				arrayOfClass[3] = PendingIntent.class;

				Method localMethod = notification.getClass().getMethod(
						"setLatestEventInfo", arrayOfClass);
				Object[] arrayOfObject = new Object[4];
				arrayOfObject[0] = getApplicationContext();
				arrayOfObject[1] = getText(R.string.statusbar_connect);
				arrayOfObject[2] = getText(R.string.statusbar_connect);
				arrayOfObject[3] = localPendingIntent;

				localMethod.invoke(notification, arrayOfObject);
			} catch (Exception localException) {
				Logger.error(this.tag, Log.getStackTraceString(localException));
			}
		}

		// Together these flags keep the notification in the ongoing section, where clear-all does
		// not remove it, so it stays until cancelled in code.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		if (playSound)
			notification.defaults |= Notification.DEFAULT_SOUND;

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// A fixed id of 2 means each call replaces the notification already shown instead of
		// adding another.
		notificationManager.notify(2, notification);
	}

	@SuppressWarnings("deprecation")
	private void showActivityNotification(Class targetActivity, boolean playSound) {
		Intent localIntent = new Intent(this, targetActivity);
		PendingIntent localPendingIntent = PendingIntent.getActivity(this, 0,
				localIntent, 0);
		Notification notification;

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
					.setContentTitle(getText(R.string.statusbar_connect))
					.setContentText(getText(R.string.statusbar_connect))
					.setSmallIcon(R.drawable.upbaricon)
					.setContentIntent(localPendingIntent);

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				builder.setColor(getResources().getColor(
						R.color.notification_icon_bacground));
			}
			
			notification = builder.getNotification();
		} else {
			// the representation of the notification in the Status Bar
			notification = new Notification(R.drawable.upbaricon,
					getText(R.string.common_app_name),
					System.currentTimeMillis());

			try {
				@SuppressWarnings("rawtypes")
				Class[] arrayOfClass = new Class[4];
				arrayOfClass[0] = Context.class;
				arrayOfClass[1] = CharSequence.class;
				arrayOfClass[2] = CharSequence.class;
				arrayOfClass[3] = PendingIntent.class;

				Method localMethod = notification.getClass().getMethod(
						"setLatestEventInfo", arrayOfClass);
				Object[] arrayOfObject = new Object[4];
				arrayOfObject[0] = getApplicationContext();
				arrayOfObject[1] = getText(R.string.statusbar_connect);
				arrayOfObject[2] = getText(R.string.statusbar_connect);
				arrayOfObject[3] = localPendingIntent;

				localMethod.invoke(notification, arrayOfObject);
			} catch (Exception localException) {
				Logger.error(this.tag, Log.getStackTraceString(localException));
			}
		}

		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		if (playSound)
			notification.defaults |= Notification.DEFAULT_SOUND;

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(2, notification);

	}

	/**
	 * Three outcomes: dial at once if the permission is held, ask for it and remember the number
	 * if asking is still allowed, or show a toast if requests are blocked; a null number does
	 * nothing.
	 */
	public final void callNumber(String number) {
		try {
			if (number == null) {
				return;
			}
			
			if (PermissionManager.hasPermission(this, Permission.CALL_PHONE)) {
				dialNumber(number);
			} else if (!PermissionManager.isPermissionBlocked(this, Permission.CALL_PHONE)) {
				// Saved before the request because the result comes back asynchronously in
				// onRequestPermissionsResult.
				pendingPhone = number;
				requestPermissions(
						new String[] { Permission.CALL_PHONE.value() },
						CALL_PERMISSION_REQUEST);
			} else {
				Toast.makeText(this,
						R.string.request_permission_is_blocked,
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void dialNumber(String number)
	{
		// ACTION_CALL places the call directly, without the dialer, and needs the CALL_PHONE
		// permission already granted.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ number));
		startActivity(callIntent);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case CALL_PERMISSION_REQUEST:
				if (PermissionManager.allGranted(this,	permissions, grantResults)) {
					if (pendingPhone != null) {
						// The number is cleared before dialing so a repeated result cannot place
						// the same call twice.
						String phoneNumber = pendingPhone;
						pendingPhone = null;
						dialNumber(phoneNumber);
					}
				} else {
					// Cleared on denial too, so a later grant cannot dial an old number.
					pendingPhone = null;
				}
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ame:
			// Hides or shows the country list and swaps the button background to match the new
			// state.
			if (countrylist.getVisibility() == View.VISIBLE) {
				americasButton.setBackgroundResource(R.drawable.bg_b2);
				countrylist.setVisibility(View.GONE);
			} else {
				americasButton.setBackgroundResource(R.drawable.bg_b);
				countrylist.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.con_cancel:
			NotificationManager localNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Notifications are cancelled first because killing the process skips onDestroy, which
			// would otherwise remove them.
			localNotificationManager.cancelAll();
			
			android.os.Process.killProcess(android.os.Process.myPid());
			
			
			break;
		case R.id.con_next:
			
			// Overwrites the launch flag in this activity's own intent so routeFromLaunch treats
			// the intro as finished and navigates away.
			getIntent().putExtra("firstStartOff", false);
			routeFromLaunch();
			break;
		
		}
	}

}
