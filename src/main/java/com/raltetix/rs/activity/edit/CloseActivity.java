/*
 * Ends a support session by showing the start and close times, a reconnect button and an end
 * button, and by reflecting the static ReconnectState, which survives re-creation of this
 * activity. updateViewState routes the current state to one of five handlers. Each show method
 * sets the visibility of all six views, so the one that runs last defines the screen. Leaving goes
 * through handleExit, which defers while a reconnect runs and otherwise calls killProcess to end
 * or restart the app.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;
import com.raltetix.rs.util.ReconnectState;

import java.util.Locale;

public class CloseActivity extends RCAbstractActivity {
	    
    private static Locale currentLocale;
	Button reconnectButton;
	Button endButton;
	ProgressBar	progressBar;
	TextView manualReconnText;
	LinearLayout infoLayout;
	TextView thanksText;
	TextView resultText;
	/**
	 * Set when an exit is asked for while a reconnect runs; onCreate copies it from
	 * ReconnectState.exitPending.
	 */
	boolean killPending = false;
	
	private View.OnClickListener clickListener = new CloseClickListener(this);

	private Handler updateHandler = new CloseUpdateHandler(this);
	private Handler connectingHandler = new CloseConnectingHandler(this);
	private Handler cancelingHandler = new CloseCancelingHandler(this);
	private Handler failHandler = new CloseFailHandler(this);
	private Handler endedHandler = new CloseEndedHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        setTag("CloseActivity");
		Resources r;
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.close);
		Logger.v(tag, "onCreate");
		        
        currentLocale = getApplicationContext().getResources().getConfiguration().locale;
    	String locale = currentLocale.toString();
    	
    	// The locale string has the form language_COUNTRY. The toast shows for "es_ES", "es_US",
    	// "en_US", "en_GB" and any string containing "sp" or "SP", but not for, say, "fr_FR".
    	if (locale.contains("sp") || locale.contains("SP") || locale.equals("en_US") || locale.equals("en_GB") || locale.equals("es_ES") || locale.equals("es_US")) {
    		ImageView iView = new ImageView(getApplicationContext());

			// The single-space text only serves to get a Toast object from makeText; setView below
			// replaces its content.
			Toast mToast = Toast.makeText(this, " ", Toast.LENGTH_SHORT);
        	
			LinearLayout toastLayout = new LinearLayout(this);
	        TextView toastTV = new TextView(this);
	        // A text toast has no view of its own from targetSdk 30 on, so the layout and text view
	        // are made here and set on it; only the background changes with orientation.
	        
	        if (AppUtils.isLandscape()) {
				r = this.getResources();
				Drawable d = r.getDrawable(R.drawable.message_land_close);
				toastLayout.setBackgroundDrawable(d);    			
			}
			else {
				r = this.getResources();
				Drawable d2 = r.getDrawable(R.drawable.message_close);
				toastLayout.setBackgroundDrawable(d2);
			}
	        
	        toastLayout.addView(toastTV);
	        mToast.setView(toastLayout);
	        mToast.setDuration(Toast.LENGTH_LONG);
	        mToast.setGravity(Gravity.CENTER, 0, 0);
	        mToast.show();	       
    	}

		TextView textView = (TextView)findViewById(R.id.starttime);
		textView.setText(AppUtils.formatTime(SupportService.startTime));
		
		textView = (TextView)findViewById(R.id.closetime);
		textView.setText(AppUtils.formatTime(System.currentTimeMillis()));
		
		reconnectButton = (Button)findViewById(R.id.reconnect);
		endButton = (Button)findViewById(R.id.end);
		// With reconnect disabled the button turns invisible but still takes its space and keeps
		// its listener; showRequestState later uses GONE, which also removes it from layout.
		if (!AppConfig.reconnectEnabled) {
			reconnectButton.setVisibility(View.INVISIBLE);
		}
        reconnectButton.setOnClickListener(clickListener);
    	findViewById(R.id.end).setOnClickListener(clickListener);
    	
    	// Marks the app as closing while this screen is up; killProcess clears it again.
    	AppConfig.closing = true;
    	progressBar = (ProgressBar)findViewById(R.id.progcircle);
    	manualReconnText = (TextView)findViewById(R.id.manualreconn);
    	
    	infoLayout = (LinearLayout)findViewById(R.id.seviceinfolayout);
    	thanksText = (TextView)findViewById(R.id.thanks);
    	resultText = (TextView)findViewById(R.id.manualreconnresult);
		
    	// The screen is drawn first from whatever ReconnectState holds when the activity is
    	// created, before the exit fields are reset or the state is initialised.
    	updateViewState();
		
		resetReconnectState();    	
		// A reconnect that runs across a rotation keeps its state, and an exit that waits on it
		// passes to this screen.
		killPending = ReconnectState.exitPending;
		ReconnectState.setCallback(new CloseCallback(this));
		// ReconnectState is initialised only when no reconnect is running, so a rotation in the
		// middle of one does not start it over.
		if (!ReconnectState.inProgress)
			ReconnectState.initialize(AppUtils.appContext);
	}
	
	/**
	 * Same toast as in onCreate, but built from the view makeText returns: its first child is
	 * kept, removed with removeAllViews, and added back after the background is set.
	 */
	private void showCloseToast() {
		Resources r;
		
        currentLocale = getApplicationContext().getResources().getConfiguration().locale;
    	String locale = currentLocale.toString();
    	
    	if (locale.contains("sp") || locale.contains("SP") || locale.equals("en_US") || locale.equals("en_GB") || locale.equals("es_ES") || locale.equals("es_US")) {
    		ImageView iView = new ImageView(getApplicationContext());

			Toast mToast = Toast.makeText(this, " ", Toast.LENGTH_SHORT);
        	        	
			LinearLayout toastLayout = (LinearLayout) mToast.getView();
	        TextView toastTV = (TextView)toastLayout.getChildAt(0);
	        toastLayout.removeAllViews();
	        
	        if (AppUtils.isLandscape()) {
				r = this.getResources();
				Drawable d = r.getDrawable(R.drawable.message_land_close);
				toastLayout.setBackgroundDrawable(d);
			}
			else {
				r = this.getResources();
				Drawable d2 = r.getDrawable(R.drawable.message_close);
				toastLayout.setBackgroundDrawable(d2);
			}
	        
	        toastLayout.addView(toastTV);
	        mToast.setDuration(Toast.LENGTH_LONG);
	        mToast.setGravity(Gravity.CENTER, 0, 0);
	        mToast.show();
    	}
	}
	
	/**
	 * Clears the exit request only when no reconnect runs; during one, the request time and the
	 * pending flag are kept, so an exit asked for earlier is not lost when this screen is
	 * re-created or resumed.
	 */
	private static void resetReconnectState() {
		if (!ReconnectState.inProgress) {		
			ReconnectState.exitRequestTime = 0;
			ReconnectState.exitPending = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateViewState();
		resetReconnectState();
		// On each resume with manualState 0 the reconnect state is initialised again; other values
		// are left as they are for updateViewState to show.
		if(ReconnectState.manualState == 0)
			ReconnectState.initialize(AppUtils.appContext);
	}
	
	/**
	 * Routing: state 0 always uses the default handler, whatever manualState holds. Otherwise 1
	 * goes to connecting, 3 and 4 to fail, 5 to canceling and 6 to ended. The values 0, 2 and
	 * unknown ones use the default.
	 */
	final void updateViewState() {
		if (ReconnectState.state == 0) {
			updateHandler.sendEmptyMessage(0);
		} else {
			switch (ReconnectState.manualState) {
			case 0:
			case 2:
				updateHandler.sendEmptyMessage(0);
				break;
			case 1:
				connectingHandler.sendEmptyMessage(0);
				break;
			case 3:
			case 4:
				failHandler.sendEmptyMessage(0);
				break;
			case 5:
				cancelingHandler.sendEmptyMessage(0);
				break;
			case 6:	
				endedHandler.sendEmptyMessage(0);
				break;	
			default:
				updateHandler.sendEmptyMessage(0);
				break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	final void handleReconnectClick() {
		String cancelButtonText = getString(R.string.manualreconn_cancel);
		
		// The button shows the cancel text while a manual reconnect is running
		if (reconnectButton.getText().toString().equals(cancelButtonText)) {
			// manualState 5 routes to the canceling handler in updateViewState().
			ReconnectState.manualState = 5;
			ReconnectState.cancelRequested = true;
		} else {
			// The button text, not a state field, decides which branch runs, so the show methods
			// must keep that text in step with the reconnect state.
			ReconnectState.requestReconnect(AppUtils.appContext);
		}
		
		updateViewState();
	}
	
	/**
	 * Idle screen: the info and thanks texts show, progress and result are hidden, and the button
	 * reads the request text. A disabled reconnect hides the button with GONE.
	 */
	final void showRequestState() {		
		progressBar.setVisibility(View.INVISIBLE);
		manualReconnText.setVisibility(View.INVISIBLE);
		infoLayout.setVisibility(View.VISIBLE);
		thanksText.setVisibility(View.VISIBLE);
		resultText.setVisibility(View.INVISIBLE);
		endButton.setVisibility(View.VISIBLE);
		
		reconnectButton.setEnabled(true);
		String requestButtonText = getString(R.string.manualreconn_request);
		reconnectButton.setText(requestButtonText);
		reconnectButton.setVisibility(View.VISIBLE);
		
		if (!AppConfig.reconnectEnabled) {
			reconnectButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The button stays enabled but reads the cancel text, which makes the next click in
	 * handleReconnectClick a cancel.
	 */
	final void showConnectingState() {
		progressBar.setVisibility(View.VISIBLE);
    	manualReconnText.setVisibility(View.VISIBLE);
    	infoLayout.setVisibility(View.INVISIBLE);
    	thanksText.setVisibility(View.INVISIBLE);
    	resultText.setVisibility(View.INVISIBLE);
    	endButton.setVisibility(View.INVISIBLE);
    	
    	reconnectButton.setEnabled(true);
    	String connText = getString(R.string.manualreconn_ing);
    	manualReconnText.setText(connText);
		String cancelButtonText = getString(R.string.manualreconn_cancel);
		reconnectButton.setText(cancelButtonText);		
	}
	
	/**
	 * Same as the connecting screen, but the button is disabled, so a second cancel cannot be sent
	 * while the first is in progress.
	 */
	final void showCancelingState() {
		progressBar.setVisibility(View.VISIBLE);
    	manualReconnText.setVisibility(View.VISIBLE);
    	infoLayout.setVisibility(View.INVISIBLE);
    	thanksText.setVisibility(View.INVISIBLE);
    	resultText.setVisibility(View.INVISIBLE);
    	endButton.setVisibility(View.INVISIBLE);
    	
    	reconnectButton.setEnabled(false);
    	String cancelingText = getString(R.string.manualreconn_canceling);
    	manualReconnText.setText(cancelingText);
		String cancelButtonText = getString(R.string.manualreconn_cancel);
		reconnectButton.setText(cancelButtonText);		
	}
	
	/**
	 * Shows the failure text and the end button, and puts the request text back on the enabled
	 * button, so the next click starts another reconnect.
	 */
	final void showFailState() {
	
		String errorMsg = getString(R.string.manualreconn_fail);
		resultText.setText(errorMsg);

		progressBar.setVisibility(View.INVISIBLE);
		manualReconnText.setVisibility(View.INVISIBLE);
		infoLayout.setVisibility(View.INVISIBLE);
		thanksText.setVisibility(View.INVISIBLE);
		resultText.setVisibility(View.VISIBLE);
		endButton.setVisibility(View.VISIBLE);
		
		reconnectButton.setEnabled(true);
		String text = getString(R.string.manualreconn_request);
		reconnectButton.setText(text);		
	}

	/**
	 * Like showFailState, but with the close text and a disabled reconnect button, so the end
	 * button is the only one left to use.
	 */
	final void showCloseState() {			
		String errorMsg = getString(R.string.manualreconn_close);
		resultText.setText(errorMsg);
		
		progressBar.setVisibility(View.INVISIBLE);
		manualReconnText.setVisibility(View.INVISIBLE);
		infoLayout.setVisibility(View.INVISIBLE);
		thanksText.setVisibility(View.INVISIBLE);
		resultText.setVisibility(View.VISIBLE);
		endButton.setVisibility(View.VISIBLE);
		
		reconnectButton.setEnabled(false);
		String text = getString(R.string.manualreconn_request);
		reconnectButton.setText(text);	
	}
	
	/**
	 * While a reconnect runs, the exit is deferred: the spinner shows, the request time is stamped
	 * and exitPending is set, which onCreate turns into killPending on a new instance. With no
	 * reconnect running it exits at once.
	 */
	final void handleExit() {
		if (ReconnectState.inProgress) {
			killPending = true;

			progressBar.setVisibility(View.VISIBLE);
			ReconnectState.exitRequestTime = System.currentTimeMillis();
			ReconnectState.exitPending = true;
		} else {
			killProcess();
		}
	}
	
	final void killProcess() {
		AppConfig.closing = false;
		// The end screen is left: it is no longer owed, and its reconnect is over.
		AppConfig.closeRequested = false;
		ReconnectState.initialize(AppUtils.appContext);
		Context context = getApplicationContext();
		Logger.v(tag, "requestKillProcess");
		// Build.VERSION.SDK is a string, and FROYO is API level 8, so only levels 1 to 7 take this
		// branch, which stops AgentService, restarts the package and exits the VM.
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		if (sdkVersion < Build.VERSION_CODES.FROYO) {
			Logger.v(tag, "requestKillProcess sdkVersion " + sdkVersion);
			Intent intent = new Intent(this, AgentService.class);
			stopService(intent);
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
			System.exit(0);
		} else {
			Logger.v(tag, "requestKillProcess sdkVersion over 8");
			AppConfig.restartRequested = true;
			// On level 8 and up the process stays alive. restartRequested is set and
			// AutoConnActivity is started; if it is already in the task, the activities above it
			// are closed and it is reused rather than re-created.
			Intent intent = new Intent(this, AutoConnActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// Reached only on level 8 and up, since System.exit does not return.
		finish();
	}
		
	/**
	 * Same two-branch exit as killProcess(), but it does not clear the AppConfig flags, reset
	 * ReconnectState or call finish.
	 */
	private void killProcess(Context context) {
		Logger.v(tag, "requestKillProcess");
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		if (sdkVersion < Build.VERSION_CODES.FROYO) {
			Logger.v(tag, "requestKillProcess sdkVersion " + sdkVersion);
			Intent intent = new Intent(this, AgentService.class);
			stopService(intent);
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
			System.exit(0);
		} else {
			Logger.v(tag, "requestKillProcess sdkVersion over 8");
			AppConfig.restartRequested = true;
			Intent intent = new Intent(this, AutoConnActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
	
	@Override
	public final void goHome() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		Logger.v(tag, "onBackPressed");
		handleExit();	
	}
}
