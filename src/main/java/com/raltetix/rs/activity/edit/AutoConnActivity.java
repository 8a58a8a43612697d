/*
 * Runs the start screen for an automatic connection. onCreate picks a path from the connect mode:
 * USB or code mode calls connectWithCode, agent mode calls startAgentConnection, and any other
 * mode checks for an update before posting to startHandler. Progress, messages, timeouts and
 * dialogs go through eight Handlers built in initHandlers, each given this activity, so they must
 * exist before anything posts to them. Static fields such as instance, isSessionStarted and
 * openedFromMenu are shared with other screens. onNewIntent repeats parts of the setup, so
 * setupViews, initFields and unregisterScreenReceiver must work when called more than once.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.ConnectionCallback;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.lock.ScreenLockFunction;
import com.raltetix.rs.activity.lock.ScreenUnlockFunction;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.dialog.ExtendedDialog;
import com.raltetix.rs.dialog.UpdateDialogBuilder;
import com.raltetix.rs.engine.service.ServiceHelper;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.error.ErrorCodes;
import com.raltetix.rs.process.ProcessChecker;
import com.raltetix.rs.receiver.SystemEventReceiver;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.update.ConnectionHelper;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

/**
 * @desc 자동 연결 페이지.
 * @summary The Class AutoConnActivity.
 */
public class AutoConnActivity extends RCAbstractActivity implements View.OnClickListener, ConnectionCallback {
	private static final long serialVersion = 0L;
	public static final int STATE_IDLE = 0;
	/**
	 * Set to false in onCreate and initFields. Because it is static, its value is shared by every
	 * instance and outlives this one.
	 */
	public static boolean isSessionStarted = false;

	private Resources resources;

	/**
	 * Holds the receiver between registerScreenReceiver and unregisterScreenReceiver. It is null
	 * after unregistering, so a second unregister does nothing.
	 */
	private SystemEventReceiver screenReceiver;
	private ProcessChecker processChecker;
	/**
	 * Set to true just before SettingActivity or AboutActivity is started from the options menu.
	 * AboutActivity checks it and clears it; when it is false, that screen redirects back here and
	 * finishes.
	 */
	public static boolean openedFromMenu = false;

	/**
	 * The most recently created instance. setupViews passes it to getPhoneNumber and
	 * onCreateDialog passes it to UpdateDialogBuilder, so it must be assigned before those run.
	 */
	static AutoConnActivity instance = null;

	/**
	 * These handlers stay null until initHandlers runs. showMessage, setConnectProgress and
	 * checkProcess post to them, so those calls must come after it.
	 */
	public Handler startHandler;
	public Handler hideProgressHandler;
	public Handler showProgressHandler;
	public Handler messageHandler;		//Displays the messages sent by showMessage()
	public Handler timeoutHandler;		//Triggered 3 seconds after the not-ready message
	public Handler phoneNumberHandler;
	public Handler connectProgressHandler;//Toggles the connect progress state (1 = show, 0 = hide)
	public Handler updateDialogHandler;
	
	private SharedPreferences preferences;

	private Button connectButton;
	private TextView webLinkView;

	CheckBox agreeCheckBox;
	ProgressBar progressBar;
	
	private MenuItem settingMenuItemHolder;		// SettingMenuItem정보를 보관하고 있음
	private MenuItem settingMenuItem;
	private MenuItem aboutMenuItem;				// About MenuItem 정보를 보관하고 있음.
	
	boolean connectEnabled = true;
	private boolean menuEnabled = false;		// the state setMenuEnabled last set, kept for a menu created later
	String phoneNumber;

	/**
	 * Filled by setupConnector, so it is null until connectConnector has run. onBackPressed and
	 * sendToConnector check for null before using it.
	 */
	ServiceBind connector;
	/**
	 * Only setupConnector assigns this field. connectConnector hands it to restoreState on the
	 * session manager.
	 */
	private Bundle savedState;

	static {
		// Loaded once, when the class is initialised and before any instance exists. If loading
		// fails, an UnsatisfiedLinkError is thrown and the class cannot be used.
		System.loadLibrary("jzlibtcl");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setTag("AutoConnActivity");
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, so the title bar is removed here,
		// first. This only happens below Ice Cream Sandwich.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		// When this is true the activity finishes without building handlers or views, so only the
		// tag is set.
		if (AppUtils.shouldFinish(this)) {
			finish();
		} else {
			AutoConnActivity.isSessionStarted = false;
			instance = this;
			ProcessChecker.init(this);
			AppUtils.reset();
			this.initHandlers();
			// The layout must be set before setupViews, which looks up its views with
			// findViewById.
			setContentView(R.layout.autoconn);
			this.setupViews();
		
			// USB mode and code mode both take connectWithCode, which reads serveraddr and
			// conncode from the intent. Agent mode skips the update check.
			if (AppUtils.isUsbConnectMode(this)) {
				this.connectWithCode();
			} else if (AppUtils.isCodeConnectMode(this)) {
				this.connectWithCode();
			} else if (AppUtils.isAgentConnectMode(this)) {
					this.startAgentConnection();	
			} else {
				this.checkUpdateAndStart();
			}
		}
	}

	/**
	 * The connector is bound only when checkProcess reports ready. The agent connect request is
	 * sent in either case and reports back through the progress and message handlers.
	 */
	private void startAgentConnection() {
		if (this.checkProcess()) {
			this.connectConnector();
		}
		AppUtils.requestAgentConnect(this, this.connectProgressHandler, this.messageHandler);
	}

	private void connectWithCode() {
		if (this.checkProcess()) {
			this.connectConnector();
		}
		// The serveraddr extra is stored under "address" in the private "setting" preferences.
		// commit writes synchronously, so the value is stored before the code connect request is
		// made. A missing extra is null, and putString with null removes the key.
		SharedPreferences.Editor edit = this.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
		edit.putString("address", this.getIntent().getStringExtra("serveraddr"));
		edit.commit();
		// The connect request is sent only when isReady passes. The progress is hidden first with
		// message 0.
		if (this.isReady()) {
			this.setConnectProgress(false);
			AppUtils.requestCodeConnect(this, ServiceHelper.connectType, this.getIntent().getStringExtra("conncode"), 
					new AutoConnCallback(this), this.messageHandler);
		}
	}

	public final void returnToAutoConn() {
		AppUtils.requestAgentConnect(this, this.connectProgressHandler, this.messageHandler);
	}
	private void clearSession() {
		AppUtils.clearSession(this);
	}

	private boolean isReady() {
		boolean returnBool = true;
		// When the connection is not possible, the text for error code 20003 is posted to
		// messageHandler and false is returned, so callers skip their connect step.
		if (AppUtils.isConnectable() == false) {
			this.showMessage(ErrorCodes.getMessage(20003));
			returnBool = false;
		}
		return returnBool;
	}

	private boolean hasUpdateExtra() {
		Bundle bundle = this.getIntent().getExtras();
		// True when the intent has no extras at all, or when its boolean "Update" is true. For
		// example, extras holding only "serveraddr" give false, because getBoolean defaults to
		// false.
		boolean has = (bundle == null) || (bundle.getBoolean("Update"));
		return has;
	}

	private void checkUpdateAndStart() {
		if (this.isReady() && this.hasUpdateExtra()) {
			// The update result goes to AutoConnResultCallback. Otherwise startHandler receives an
			// empty message 0 at once.
			ConnectionHelper.checkUpdate(this, new AutoConnResultCallback(this));
		} else {
			this.startHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Each call builds new handler objects. Messages already queued on the old handlers are still
	 * delivered to those old handlers.
	 */
	private void initHandlers() {
		this.startHandler = new AutoConnConnectHandler(this);
		this.hideProgressHandler = new AutoConnHideHandler(this);
		this.showProgressHandler = new AutoConnShowHandler(this);
		this.messageHandler = new AutoConnErrorHandler(this);
		this.timeoutHandler = new AutoConnFinishHandler(this);
		this.phoneNumberHandler = new AutoConnPhoneHandler(this);
		this.connectProgressHandler = new AutoConnToggleHandler(this);
		this.updateDialogHandler = new AutoConnShowDialogHandler(this);
	}

	/**
	 * Repeats the first part of onCreate's setup, without setupViews or the mode dispatch. The
	 * restart branch of onNewIntent calls setupViews right after it.
	 */
	private void initFields() {
		AutoConnActivity.isSessionStarted = false;
		instance = this;
		ProcessChecker.init(this);
		AppUtils.reset();
		this.initHandlers();
		setContentView(R.layout.autoconn);
	}

	/**
	 * Initializes the views, registers the screen receiver and shows the connect notification.
	 */
	private void setupViews() {
		// onNewIntent later tests currentActivity for ManualConnActivity. That branch can only be
		// taken if other code has replaced this value.
		AppUtils.currentActivity = this;
		this.resources = AppUtils.getResources();
		ServiceHelper.init();
		ServiceHelper.load();
		// Each call registers a new receiver. The REBOOT and restart branches unregister first, so
		// that only one stays registered.
		this.registerScreenReceiver();
		this.agreeCheckBox = (CheckBox)this.findViewById(R.id.agreecheck);
		this.agreeCheckBox.setOnClickListener(this);
		// The checkbox is enabled in onCreateDialog. The connect button follows the checkbox
		// through setConnectEnabled.
		this.agreeCheckBox.setEnabled(false);
		this.connectButton = (Button)this.findViewById(R.id.connect);
		this.connectButton.setOnClickListener(this);
		this.connectButton.setEnabled(false);
		this.webLinkView = (TextView)this.findViewById(R.id.tclweb);
		this.webLinkView.setOnClickListener(this);
		this.webLinkView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.progressBar = (ProgressBar)this.findViewById(R.id.progcircle);
		// Read through the static instance, which onCreate and initFields set to this before
		// calling setupViews.
		this.phoneNumber = AppUtils.getPhoneNumber(AutoConnActivity.instance);
		TextView phoneTextView = (TextView)this.findViewById(R.id.phonenumber);
		if (phoneTextView != null) {
			phoneTextView.setText(this.phoneNumber);
		}
		this.showConnectNotification();
	}

	private void registerScreenReceiver() {
		this.screenReceiver = new SystemEventReceiver();
		// Screen on and off broadcasts are delivered only to receivers registered in code.
		// ACTION_BATTERY_CHANGED is sticky, so its current value is delivered as soon as the
		// receiver is registered.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(this.screenReceiver, intentFilter);
	}

	private void unregisterScreenReceiver() {
		Logger.debug(this.tag, "unRegScreenStateBroadcast");
		if (this.screenReceiver != null) {
			try {
				this.unregisterReceiver(this.screenReceiver);
			} catch (IllegalArgumentException localException) {
				Logger.error(this.tag, localException.getLocalizedMessage());
			}
			this.screenReceiver = null;
		}
	}

	/**
	 * notReady가 되어 있으면 3초 후 강제 종료.
	 *
	 * @return true, if successful
	 */
	final boolean checkProcess() {
		boolean isReady = false;
		Logger.debug(this.tag, "checkProcess");
		// The process state is refreshed before it is tested, unlike isProcessReady.
		ProcessChecker.refresh(this);
		if (ProcessChecker.isNotReady(this)) {
			this.showMessage(this.getString(R.string.auto_notready));
			// When processes are not ready, the message is shown and timeoutHandler receives
			// message 0 three seconds later. The method returns false, but callers still go on
			// with their other steps.
			this.timeoutHandler.sendEmptyMessageDelayed(0, 3000L);
		}
		else {
			isReady = true;
		}
		return isReady;
	}

	/**
	 * Does the same as checkProcess, but without ProcessChecker.refresh, so it tests the state
	 * from the last refresh.
	 */
	private boolean isProcessReady() {
		boolean isReady = false;
		if (ProcessChecker.isNotReady(this)) {
			this.showMessage(this.getString(R.string.auto_notready));
			this.timeoutHandler.sendEmptyMessageDelayed(0, 3000L);
		} else {
			isReady = true;
		}
		return isReady;
	}

	/**
	 * @desc desc 라벨 기본값으로 복원 및 Button Label 복원
	 * @summary updateDescription
	 */
	private void updateDescription() {
		// These are the same three label resets that onNewIntent makes at its start.
		TextView descrTextView = (TextView)this.findViewById(R.id.desc);
		descrTextView.setText(AppUtils.getString(R.string.tcl_autodesc));
		TextView phoneTextView = (TextView)this.findViewById(R.id.phonenumber);
		phoneTextView.setText(this.phoneNumber);
		this.connectButton.setText(AppUtils.getString(R.string.auto_connect));
	}

	private void setupConnector(Bundle bundle) {
		this.savedState = bundle;
		// This activity is registered as the ConnectionCallback listener. Each call obtains the
		// connector again and registers the listener again.
		this.connector = ServiceBind.obtain(this);
		this.connector.setConnectionListener(this);
	}

	/**
	 * Send to connector.
	 *
	 * @param bundle the bundle
	 */
	private void sendToConnector(Bundle bundle) {
		if (this.connector != null) {
			this.connector.sessionManager.restoreState(bundle);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tclweb:
			// If no app can handle ACTION_VIEW, startActivity throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.phone-maker.example"));
			this.startActivity(intent);
			break;

		case R.id.agreecheck:
			// The connect button is enabled only while the agreement box is checked.
			if (this.agreeCheckBox.isChecked()) {
				this.setConnectEnabled(true);
			} else {
				this.setConnectEnabled(false);
			}
			break;

		case R.id.connect:
			// connectEnabled is cleared before ManualConnActivity is started, so repeated taps
			// start it only once. Only a restart (onNewIntent) sets it back to true.
			if (this.isReady() && this.connectEnabled) {
				this.connectEnabled = false;
				this.setConnectProgress(false);
				this.startActivity(new Intent(this, ManualConnActivity.class));
			}
			break;
		}
	}

	/**
	 * Sets only the button's enabled state. The separate connectEnabled field guards against
	 * repeated taps.
	 */
	void setConnectEnabled(boolean isEnabled) {
		this.connectButton.setEnabled(isEnabled);
	}

	private void openWebsite() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.phone-maker.example"));
		this.startActivity(intent);
	}

	/**
	 * 중복클릭 불가 처리를 수행
	 */
	private void connectManual() {
		if (this.isReady() && this.connectEnabled) {
			this.connectEnabled = false;
			this.setConnectProgress(false);
			this.startActivity(new Intent(this, ManualConnActivity.class));
		}
	}

	/**
	 * Show message.
	 *
	 * @param message the message
	 */
	void showMessage(String message) {
		// Message.obtain takes a message from the shared pool. The text travels in obj, and
		// messageHandler decides how to show it.
		Message localMessage = Message.obtain();
		localMessage.obj = message;
		this.messageHandler.sendMessage(localMessage);
	}

	private void showConnectNotification() {
		// The sound plays, and tapping the notification opens this activity.
		this.showNotification(R.string.statusbar_connect,
				R.string.statusbar_service_connect, R.drawable.upbaricon, AutoConnActivity.class, true);
	}

	private void showLockNotification() {
		NotificationManager notificationManager = 
				(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 2 is cancelled first, so if the condition below fails, no notification is
		// left.
		notificationManager.cancel(2);
		ServiceBind connector = ServiceBind.obtain(null);
		// The lock notification is shown only when a connector exists and either its engine is
		// ready or screen lock is available.
		if ( (connector != null) &&
				(connector.isEngineReady() || AppUtils.isScreenLockAvailable()) ) {
			this.showNotification(R.string.screenlock_lock,
					R.string.screenlock_lock_desc, R.drawable.blind,
					ScreenLockFunction.class, false);
		}
	}

	public final void showUnlockNotification() {
		// Unlike showLockNotification nothing is cancelled here, because notify with the same id 2
		// replaces the current notification.
		ServiceBind connector = ServiceBind.obtain(null);
		if ( (connector != null) &&
				(connector.isEngineReady() || AppUtils.isScreenLockAvailable()) ) {
			this.showNotification(R.string.screenlock_unlock,
					R.string.screenlock_unlock_desc, R.drawable.blind,
					ScreenUnlockFunction.class, false);
		}
	}

	public final void showLockIconNotification() {
		ServiceBind connector = ServiceBind.obtain(null);
		if ( (connector != null) && 
				(connector.isEngineReady() || AppUtils.isScreenLockAvailable()) ) {
			this.showNotification(R.string.screenlock_lock,
					R.string.screenlock_lock_desc, R.drawable.blind,
					ScreenLockFunction.class, false);
		}
	}

	/**
	 * 노티피케이션바를 갱신하는 작업을 수행
	 *
	 * @param titleId the title id
	 * @param descriptionId the description id
	 * @param iconId the icon id
	 * @param targetActivity the target activity
	 * @param playSound the play sound
	 */
	private void showNotification(int titleId, int descriptionId, int iconId,
			Class targetActivity, boolean playSound) {
		// FLAG_CANCEL_CURRENT cancels the earlier PendingIntent with request code 0 and an equal
		// intent, so only the newest one still works.
		PendingIntent intent = PendingIntent.getActivity(this, 0,
				new Intent(this, targetActivity), PendingIntent.FLAG_CANCEL_CURRENT);
		Notification notification = null;
		// From Jelly Bean on, the Builder is used. Below it, the older constructor is used and
		// setLatestEventInfo is looked up by reflection at runtime. If that lookup fails, the
		// error is logged and the notification is still posted without its title and text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
			.setContentTitle(this.resources.getText(titleId))
			.setContentText(this.resources.getText(descriptionId))
			.setSmallIcon(iconId).setContentIntent(intent);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				builder.setColor(this.getResources().getColor(R.color.notification_icon_bacground));
			}
			notification = builder.getNotification();
		} else {
			notification = new Notification(iconId, 
					this.resources.getString(R.string.common_app_name),
					System.currentTimeMillis());
			try {
				Class<? extends Notification> classObject = notification.getClass();
				Class[] arrayOfClass = new Class[4];
				arrayOfClass[0] = Context.class;
				arrayOfClass[1] = CharSequence.class;
				arrayOfClass[2] = CharSequence.class;
				arrayOfClass[3] = PendingIntent.class;
				Method setLatestEventInfoMethod = classObject.getMethod("setLatestEventInfo", arrayOfClass);
				Object[] objectArray = new Object[4];
				objectArray[0] = this.getApplicationContext();
				objectArray[1] = this.getText(titleId);
				objectArray[2] = this.getText(descriptionId);
				objectArray[3] = intent;
				setLatestEventInfoMethod.invoke(notification, objectArray);
			} catch (Exception e) {
				Logger.error(this.tag, Log.getStackTraceString(e));
			}
		}
		// Together these flags keep the notification from being swiped away or removed by
		// clear-all. Every notification here uses id 2, so each call replaces the last one.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		if (playSound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		NotificationManager notificationManager = 
				(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(2, notification);
		// Keeps a static reference to the last notification posted.
		AppConfig.notification = notification;
	}

	/**
	 * progressbar를 표시 및 숨김처리를 수행
	 *
	 * @param visible the new progress visible
	 */
	public final void setProgressVisible(boolean visible) {
		if (visible) {
			// INVISIBLE keeps the bar's layout space. onPrepareOptionsMenu checks
			// progressBar.isShown to disable the menu on older platforms.
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @desc Replaces the connect notification with the screen lock notification and starts the support service.
	 */
	public final void onConnectionStateChanged() {
		NotificationManager notificationManager = 
				(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		// This is the same cancel-then-lock step as showLockNotification. After it, the session is
		// marked started, the screen moves to the background and SupportService is started;
		// stopSupportService stops that service.
		notificationManager.cancel(2);
		ServiceBind connector = ServiceBind.obtain(null);
		if ( (connector != null) &&
				(connector.isEngineReady() || AppUtils.isScreenLockAvailable()) ) {
			this.showNotification(R.string.screenlock_lock,
					R.string.screenlock_lock_desc, R.drawable.blind,
					ScreenLockFunction.class, false);
		}		
		AppUtils.onSessionStarted(this);
		this.moveToBackground();
		this.startService(new Intent(this, SupportService.class));
	}

	/**
	 * @desc Sends the show (1) or hide (0) progress message to connectProgressHandler.
	 * @summary setConnectProgress
	 * @param show the new connect progress
	 */
	public final void setConnectProgress(boolean show) {
		if (show) {
			// connectProgressHandler treats 1 as show and 0 as hide.
			this.connectProgressHandler.sendEmptyMessage(1);
		} else {
			this.connectProgressHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * 서비스 종료
	 *
	 */
	public final void stopSupportService() {
		Log.i("AutoConnActivity", "closeProcess");
		// Stopping a service that is not running has no effect.
		this.stopService(new Intent(this, SupportService.class));
	}

	private void sendCloseToAgent() {
		Intent intent = new Intent(this, AgentService.class);
		// The "type" extra tells AgentService which request this is. The close branch of
		// onNewIntent builds the same intent.
		intent.putExtra("type", "close");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startService(intent);
	}

	@Override
	public void onBackPressed() {
		Log.i("AutoConnActivity", "onBackPressed");
		// While a session is active, Back only moves the screen to the background. Otherwise the
		// app disconnects, unregisters the receiver, cancels all of its notifications and ends the
		// process, so onDestroy does not run.
		if (ServiceBind.sessionStarted) {
			this.moveToBackground();
		} else {
			if (this.connector != null) {
				this.connector.disconnect();
			}
			unregisterScreenReceiver();
			NotificationManager notiManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			notiManager.cancelAll();
			System.exit(0);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyLongPress(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean retValue;
		switch (keyCode) {
		// A long press on Back is consumed by returning true.
		case KeyEvent.KEYCODE_BACK:
			Logger.debug(tag, "onKeyLongPress KEYCODE_BACK");
			retValue = true;
			break;

		default:
			retValue = super.onKeyLongPress(keyCode, event);
			break;
		}
		return retValue;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(tag, "onDestroy");
		unregisterScreenReceiver();
		AppUtils.release(this);
		// Clearing this flag stops the close-page branch of onNewIntent from firing on the next
		// start.
		AppConfig.isClosePage = false;
		ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.restartPackage(this.getPackageName());
		// The process exits once launchCount reaches 5: a count of 5 exits, a count of 4 does not.
		if (ServiceBind.launchCount >= 5) {
			Logger.debug(tag, "onDestroy System Exit");
			System.exit(0);
		}
	}

	/**
	 * Restores the labels and handles the connection mode or command of the new intent.
	 *
	 * @param intent the intent
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Logger.debug(tag, "onNewIntent");
		// setIntent makes later getIntent calls, in connectWithCode and hasUpdateExtra, read the
		// new extras instead of the ones the activity was launched with.
		this.setIntent(intent);
		TextView descrTextView = (TextView)this.findViewById(R.id.desc);
		descrTextView.setText(AppUtils.getString(R.string.tcl_autodesc));
		TextView phoneTextView = (TextView)this.findViewById(R.id.phonenumber);
		phoneTextView.setText(this.phoneNumber);
		this.connectButton.setText(AppUtils.getString(R.string.auto_connect));
		// Branch order decides precedence: USB mode, then REBOOT, then an exit request, then the
		// close page with no session, then an active session, then a restart, then reopening
		// ManualConnActivity.
		if (AppUtils.isUsbConnectMode(this)) {
			Logger.debug(tag, "onNewIntent isUSBConnectMode");
			this.connectWithCode();
		} else if (intent.getBooleanExtra("REBOOT", false)) {
			// This branch follows the same steps as restartConnection.
			Logger.debug(tag, "onNewIntent REBOOT");
			this.unregisterScreenReceiver();
			this.setupViews();
			if (this.checkProcess()) {
				this.connectConnector();
			}
			AppUtils.requestAgentConnect(this, this.connectProgressHandler, this.messageHandler);
		} else if(intent.getBooleanExtra("exit", false)) {
			Logger.debug(tag, "onNewIntent exit");
			// The exit extra and the isExitCommand flag both clear the flag before finishing, so
			// the request is handled only once.
			AppConfig.isExitCommand = false;
			this.finish();
		} else if (AppConfig.isExitCommand) {
			Logger.debug(tag, "onNewIntent isExitCommand");
			AppConfig.isExitCommand = false;
			this.finish();
		} else if (AppConfig.isClosePage && !ServiceBind.sessionStarted) {
			Logger.debug(tag, "onNewIntent isClosePage");
			Intent sendIntent = new Intent(this, AgentService.class);
			sendIntent.putExtra("type", "close");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startService(sendIntent);
		} else if (ServiceBind.sessionStarted) {
			Logger.debug(tag, "onNewIntent isConnected UserAction");
			// The notification offers the opposite of the current state: a locked screen gets the
			// unlock notification, and an unlocked screen gets the lock one.
			if (AppConfig.isScreenLocked) {
				this.showUnlockNotification();
			} else {
				this.showLockIconNotification();
			}
			Intent sendIntent = new Intent(this, AgentService.class);
			sendIntent.putExtra("type", "useraction");
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startService(sendIntent);
		} else if (AppConfig.restartRequested) {
			Logger.debug(tag, "onNewIntent restartRequested");
			// Brought back to start over: the screen is set up again as a fresh start screen, as a
			// restarted app shows it. The flag is cleared once honoured.
			AppConfig.restartRequested = false;
			this.connectEnabled = true;
			this.unregisterScreenReceiver();
			this.initFields();
			this.setupViews();
			this.checkUpdateAndStart();
		} else if (AppUtils.currentActivity instanceof ManualConnActivity) {
			Logger.debug(tag, "onNewIntent ManualConnActivity");
			this.startActivity(new Intent(this, ManualConnActivity.class));
		}
	}

	private void sendUserActionToAgent() {
		Intent intent = new Intent(this, AgentService.class);
		intent.putExtra("type", "useraction");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startService(intent);
	}

	private void restartConnection() {
		this.setupViews();
		if (this.checkProcess()) {
			this.connectConnector();
		}
		AppUtils.requestAgentConnect(this, this.connectProgressHandler, this.messageHandler);
	}

	final void connectConnector() {
		// The connector is obtained, its session state is restored from savedState, and then the
		// engine is bound.
		this.setupConnector(this.savedState);
		if (this.connector != null) {
			this.connector.sessionManager.restoreState(this.savedState);
		}
		if (this.connector != null) {
			this.connector.bindEngine();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Logger.debug(tag, "onCreateOptionsMenu");
		// Item ids 2 and 3 in group 0 are matched in onOptionsItemSelected, and
		// onPrepareOptionsMenu toggles the whole group 0.
		this.settingMenuItemHolder = menu.add(0, 2, 0, R.string.menu_setting);	// 메뉴 Setting 생성
		this.settingMenuItemHolder.setIcon(R.drawable.setting);
		this.aboutMenuItem = menu.add(0, 3, 0, R.string.menu_about);
		this.aboutMenuItem.setIcon(R.drawable.about);
		// Both items start disabled until setMenuEnabled(true) is called; a menu created after that
		// call (the ready state can come first) takes the state it set.
		this.setMenuEnabled(this.menuEnabled);
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Logger.debug(tag, "onPrepareOptionsMenu");
		// SDK is a numeric string parsed here. From Jelly Bean on, nothing changes in this method,
		// so only setMenuEnabled decides the state. Below it, a visible progress bar disables the
		// whole group, whatever setMenuEnabled set.
		String versionCode = android.os.Build.VERSION.SDK;
		if ( Integer.parseInt(versionCode) < Build.VERSION_CODES.JELLY_BEAN) {
			if (this.progressBar.isShown()) {
				menu.setGroupEnabled(0, false);
			} else {
				menu.setGroupEnabled(0, true);
				this.settingMenuItemHolder.setTitle(R.string.menu_setting);
				this.aboutMenuItem.setTitle(R.string.menu_about);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Logger.debug(tag, "onOptionsItemSelected");
		switch (item.getItemId()) {
		case 2:
			// The flag is set before starting, so that SettingActivity does not bounce back here.
			// SettingActivity clears it.
			AutoConnActivity.openedFromMenu = true;
			this.startActivity(new Intent(this, SettingActivity.class));
			break;

		case 3:
			AutoConnActivity.openedFromMenu = true;
			this.startActivity(new Intent(this, AboutActivity.class));
			break;
		}
		return true;
	}

	final void setMenuEnabled(boolean isEnabled) {
		// The state is stored first, so a menu created later can apply it. Before
		// onCreateOptionsMenu runs, both items are null and only the stored state changes.
		this.menuEnabled = isEnabled;
		if (this.settingMenuItemHolder != null) {
			this.settingMenuItemHolder.setEnabled(isEnabled);
		}
		if (this.aboutMenuItem != null) {
			this.aboutMenuItem.setEnabled(isEnabled);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is ignored, so every dialog id gets the update dialog. Building it also enables
		// the agreement checkbox, and the dialog is shown here before it is returned.
		UpdateDialogBuilder updateDialogBuilder = new UpdateDialogBuilder(instance);
		updateDialogBuilder.setPositiveButton(new AutoConnExitDialogListener(this));
		updateDialogBuilder.setNegativeButton(new AutoConnCancelListener(this));
		this.agreeCheckBox.setEnabled(true);
		updateDialogBuilder.setUpdateMessage();
		ExtendedDialog updateDialog = updateDialogBuilder.build();
		updateDialog.show();
		return updateDialog;
	}
}
