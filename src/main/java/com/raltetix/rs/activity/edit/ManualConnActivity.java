package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.lock.ScreenLockFunction;
import com.raltetix.rs.activity.lock.ScreenUnlockFunction;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.activity.view.RSNumberKeyboardEx;
import com.raltetix.rs.activity.view.keyboard.KeyEventSource;
import com.raltetix.rs.activity.view.keyboard.KeyboardListener;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.engine.service.ServiceHelper;
import com.raltetix.rs.error.ErrorCodes;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Entry screen for typing the six-digit access code. Uses the number keypad layout or the text
 * layout with a Connect button. Connects from a button click or from a keyboard event.
 */
public class ManualConnActivity extends RCAbstractActivity implements View.OnClickListener, KeyboardListener {
	
	/**
	 * Variable : Application resources.
	 */
    private Resources resources;
	/**
	 * Variable : Access code typed by the user.
	 */
    private String accessCode;
	/**
	 * Variable : Connect status flag.
	 */
    boolean canConnect = true;
	/**
	 * Variable : Progress indicator shown while connecting.
	 */
    private ProgressBar progressBar;
	/**
	 * Variable : Input resource for access code.
	 */
    private EditText accessCodeView;
    
    private SharedPreferences preferences;
    
	/**
	 * Variable : Variable for ManualConnectActivity setting menu item.
	 */
	MenuItem settingMenuItem;
	/**
	 * Variable : Variable for ManualConnectActivity about menu item.
	 */
    MenuItem aboutMenuItem;
    
    private static Locale displayLocale;
	/**
	 * Variable : UI handler.
	 */
    private Handler uiHandler = new ManualConnStateHandler(this);
	/**
	 * Variable : Access code clearing handler.
	 */
	Handler clearCodeHandler = new ManualConnClearHandler(this);
    /**
     * Handler handling message and show message. 
     */
    public Handler messageHandler = new ManualConnErrorHandler(this);
	/**
	 * Variable : Description refresh handler.
	 */
    public Handler refreshHandler = new ManualConnRefreshHandler(this);
    
    /**
     * it is used during session. 
     * it is obtained by ServiceBind.obtain() and released by disconnect().   
     */
    private ServiceBind agentConnector;
	/**
	 * Variable : Manual connect activity.
	 */
    ManualConnActivity self;
    
    /**
     *  It is used for the number keypad.
     */
    RSNumberKeyboardEx numberKeyboard;
    
	/** 
	 * This method is called when the activity is created.
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
		/**
		 * Set debug : "TAG name" function.
		 */
    	super.setTag("ManualConnActivity");
        super.onCreate(savedInstanceState);
		/**
		 * Set debug : Start onCreate function.
		 */
        Logger.debug(tag, "onCreate");
        // Build.VERSION.SDK is a string, so it is parsed first. The title bar is removed only
        // below Ice Cream Sandwich.
        if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        self = this;
        
        // Tablets always get the text layout. The flag is a shared static, so once it is cleared
        // here it stays false for every later reader in this process.
        if( AppUtils.isTablet() )
			AppConstants.useNumberKeypad = false;
				
        //Setting layout by a different type use numberPad and TextPad. 
        if (AppConstants.useNumberKeypad) {
        	// The keypad layout must contain both R.id.accesscode and R.id.numberboard, because
        	// the keypad branch below looks up both.
        	setContentView(R.layout.manualconnkb);
        }
        else
        	setContentView(R.layout.manualconn);
        
        AppUtils.currentActivity = this;

        resources = getResources();

        /* Manual connection process for taking the optional keypad.
         * Filter EditText. 
         */
        if (AppConstants.useNumberKeypad) {
        	((EditText)findViewById(R.id.accesscode)).setInputType(InputType.TYPE_NULL);
            // TYPE_NULL keeps the system soft keyboard closed, so digits come only from the
            // on-screen number board. In this layout the Connect button is not wired; connecting
            // starts from onButtonEvent.
            accessCodeView = (EditText)findViewById(R.id.accesscode);
            numberKeyboard = (RSNumberKeyboardEx)findViewById(R.id.numberboard);
            numberKeyboard.setTargetView(accessCodeView);
            numberKeyboard.setKeyboardListener(this);
        } else
            this.findViewById(R.id.connect).setOnClickListener(this);
        
        ((EditText)findViewById(R.id.accesscode)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The progress bar's visibility doubles as the "connecting" marker read by onBackPressed
        // and onPrepareOptionsMenu.
        progressBar = (ProgressBar)this.findViewById(R.id.progcircle);
		/**
		 * Variable : Show no interrupted notification until session is disconnected.
		 */
        showStatusNotification();
        
        // With no ServiceBind the screen closes at once. The bind obtained here is released in
        // onBackPressed when no session has started.
        agentConnector = ServiceBind.obtain(null);
        if(agentConnector == null) {
        	finish();
        }
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Nulled after release so a second onDestroy path cannot release it twice.
        if (numberKeyboard != null) {
            numberKeyboard.release();
            numberKeyboard = null;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume. If any permission is revoked, this screen is replaced by the
        // permission screen, and finish() keeps Back from returning here.
        if (!RequestPermissionActivity.hasAllPermissions(this)) {
            startActivity(new Intent(this, RequestPermissionActivity.class));
            finish();
        }
    }
       
    /**
     * Repeats the onCreate setup. Every call obtains a new ServiceBind and posts the status
     * notification again.
     */
    private void applyLayout() {
        if( AppUtils.isTablet() )
			AppConstants.useNumberKeypad = false;
								
    	if (AppConstants.useNumberKeypad) {
    		setContentView(R.layout.manualconnkb);
    	} else {
    		setContentView(R.layout.manualconn);
    	}
        
        AppUtils.currentActivity = this;

        resources = getResources();

        if (AppConstants.useNumberKeypad) {
        	((EditText)findViewById(R.id.accesscode)).setInputType(InputType.TYPE_NULL);
            accessCodeView = (EditText)findViewById(R.id.accesscode);

            numberKeyboard = (RSNumberKeyboardEx)findViewById(R.id.numberboard);

            numberKeyboard.setTargetView(accessCodeView);
            numberKeyboard.setKeyboardListener(this);
        } else {
            this.findViewById(R.id.connect).setOnClickListener(this);
        }
        
        ((EditText)findViewById(R.id.accesscode)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        progressBar = (ProgressBar)this.findViewById(R.id.progcircle);
        showStatusNotification();
        
        agentConnector = ServiceBind.obtain(null);
        if(agentConnector == null) {
        	finish();
        }
    }
    
    void updateDescription() {
    	if( AppUtils.isTablet() )
			AppConstants.useNumberKeypad = false;
    	
    	((TextView) this.findViewById(R.id.desc)).setText(AppUtils.getString(R.string.manual_desc));
        if (!AppConstants.useNumberKeypad) {
        	((Button)this.findViewById(R.id.connect)).setText(AppUtils.getString(R.string.manual_connect));
        }
    }
    
    /**
     * Valid only while the keypad layout is shown. Otherwise R.id.numberboard is not found and the
     * call on it fails.
     */
    private void bindNumberKeyboard() {
    	((EditText)findViewById(R.id.accesscode)).setInputType(InputType.TYPE_NULL);
        accessCodeView = (EditText)findViewById(R.id.accesscode);
        numberKeyboard = (RSNumberKeyboardEx)findViewById(R.id.numberboard);
        numberKeyboard.setTargetView(accessCodeView);
        numberKeyboard.setKeyboardListener(this);
    }
    
    /**
     * Manual connection function.
     */
    public final void connectWithCode() {
    	// canConnect blocks double submission. It is cleared before validation and restored only
    	// when the length check fails. After a start it stays false, so repeated taps do not start
    	// a second connection.
    	if (checkAgentReady() && canConnect) {

            canConnect = false;
            // Spaces are removed before the length check. Since the field is capped at 6
            // characters, "12 345" becomes "12345" (5) and is rejected.
            accessCode= ((EditText)findViewById(R.id.accesscode)).getText().toString().replace(" ", "");

            if (accessCode.length() != 6) {
                AppUtils.showToast( R.string.manual_codelength );
                canConnect = true;

            } else {
                // Posts message 0 to uiHandler so the UI change runs on the handler's thread
                // before the connection starts.
                setConnecting(false);
                /* Try the connection.*/
                AppUtils.requestCodeConnect(this, ServiceHelper.connectType, accessCode,
                        new ManualConnCallback(this), messageHandler);
            }
        }
    }
	
    /**
     * Shows an image toast only for the listed locales. The "sp"/"SP" substring tests match any
     * locale text containing them and select the Spanish image, as do es_ES and es_US. en_US and
     * en_GB get the default image. Tablets use the landscape variants. Every other locale shows
     * nothing.
     */
    public final void showLocaleToast()
    {	
		// (0) get device locale
		displayLocale = this.getApplicationContext().getResources().getConfiguration().locale;
		String localeText = displayLocale.toString();
		
		// (1) show the alert message image for matching locales
		if (localeText.contains("sp") || localeText.contains("SP") || localeText.equals("en_US") || localeText.equals("en_GB") || localeText.equals("es_ES") || localeText.equals("es_US"))
		{		
			Toast toast = new Toast(getApplicationContext());

			ImageView view= new ImageView(getApplicationContext());
					
			if(AppUtils.isTablet()){
				if(localeText.contains("sp") || localeText.contains("SP") || localeText.equals("es_ES") || localeText.equals("es_US"))					
					view.setImageResource(R.drawable.message_open_land_spanish);
				else
					view.setImageResource(R.drawable.message_open_land);			
			}
			else{	
				if(localeText.contains("sp") || localeText.contains("SP") || localeText.equals("es_ES") || localeText.equals("es_US"))					
					view.setImageResource(R.drawable.message_open_spanish);
				else
					view.setImageResource(R.drawable.message_open);
			}
				
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
    }

	@Override
	public void onClick(View v){
        connectWithCode();
	}
	
	/**
	 * Function : Set connecting status.
	 * @param proceed : service status.
	 */
	public final void setConnecting(boolean proceed) {
		// true posts message 1 and false posts message 0 to uiHandler.
		if (proceed) {
			uiHandler.sendEmptyMessage(1);
		} else {
			uiHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * Function : Allow a new connection, or not, and show it.
	 * @param connectable : whether the code may be sent again.
	 */
	public final void setConnectable(boolean connectable) {
		canConnect = connectable;
		setConnecting(connectable);
	}

	/**
	 * Function : The user's answer to the agreement dialog. Accepting connects the engine;
	 * rejecting, or a connection the engine cannot make, leaves the screen usable again.
	 * @param agreed : the user accepted.
	 */
	final void onAgreement(boolean agreed) {
		if (!agreed) {
			setConnectable(true);
		} else if (!agentConnector.connect()) {
			AppUtils.showMessage(R.string.err_server);
		}
	}

	/**
	 * Function : Set menu enabled function.
	 * @param proceed : service status. 
	 */
    void setMenuEnabled(boolean proceed) {
        // The menu items exist only after onCreateOptionsMenu has run, so either may still be null
        // here.
        if(settingMenuItem != null) {
            settingMenuItem.setEnabled(proceed);
        }
        if(aboutMenuItem != null) {
            aboutMenuItem.setEnabled(proceed);
        }
    }

	/**
	 * Function : Set visible function.
	 * @param proceed : service status. 
	 */
	public final void setProgressVisible(boolean proceed) {
		if(proceed) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the layout space reserved.
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Function : Notice function.
	 */
    private void showStatusNotification() {		
    	// Targets this activity, so tapping the notification returns to this screen.
    	showNotification(R.string.statusbar_connect,
    			R.string.statusbar_service_connect,
    			R.drawable.upbaricon,
    			ManualConnActivity.class);
    }
    
    /** 
	 * Function : Notice for screen lock.
	 */
	private void showLockNotification() {
		/*Cancel the lock notification*/
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification here uses id 2, so cancel then notify swaps one for another. If the
		// readiness check below fails, no notification is left.
		nm.cancel(2);	
		
		/*Show the lock notification(ready for lock)*/
		ServiceBind agentServiceBind = ServiceBind.obtain(null);
		// The lock notification is posted only when a ServiceBind exists and either the engine is
		// ready or the agent is running.
		if (agentServiceBind != null) {
			if(agentServiceBind.isEngineReady() || AppUtils.isScreenLockAvailable() ){
				
				showNotification(R.string.screenlock_lock, R.string.screenlock_lock_desc,  R.drawable.blind, ScreenLockFunction.class);
			}
    	}
	}
    
	/** 
	 * Function : Unlock function.
	 */
	public final void startScreenUnlock() {
		ServiceBind agentServiceBind = ServiceBind.obtain(null);
		if (agentServiceBind != null) {
			if(agentServiceBind.isEngineReady() || AppUtils.isScreenLockAvailable() ){
				showNotification(R.string.screenlock_unlock, R.string.screenlock_unlock_desc, R.drawable.blind, ScreenUnlockFunction.class);
			}
		}	
	}
	
	/**
	 * Screen lock
	 */
	public final void startScreenLock() {
		/*Show the lock notification(ready for lock)*/
		ServiceBind agentServiceBind = ServiceBind.obtain(null);
		if (agentServiceBind != null) {
			if(agentServiceBind.isEngineReady() || AppUtils.isScreenLockAvailable() ){				
				showNotification(R.string.screenlock_lock, R.string.screenlock_lock_desc,  R.drawable.blind, ScreenLockFunction.class);
			}
    	}
	}
	
	/**
	 * Function : Notice sending.
	 */
	private void showNotification(int titleID, int descID, int iconID, Class<?> targetClass) {
		Notification notification = null;
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same
		// target class, so the notification always carries a fresh one.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, targetClass),
				PendingIntent.FLAG_CANCEL_CURRENT);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Notification.Builder nb = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(resources.getText(titleID))
	            .setContentText(resources.getText(descID))
	            .setSmallIcon(iconID)
	            .setContentIntent(pIntent);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nb.setColor(getResources().getColor(R.color.notification_icon_bacground));
            }

            // From Jelly Bean on, the builder is used. setColor is applied only on Lollipop and
            // later.
            notification = nb.getNotification();
		} else {
			// Before Jelly Bean, setLatestEventInfo is called by reflection. If that fails, the
			// error is logged and the notification is still posted without title and text.
			notification = new Notification(iconID, resources.getText(R.string.common_app_name), System.currentTimeMillis());

			try {
				Method m = notification.getClass().getMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
				m.invoke(notification, getApplicationContext(), getText(titleID), getText(descID), pIntent);						
			} catch (Exception e) {
				Logger.error(tag, Log.getStackTraceString(e));
			}
		}
		// Ongoing and not clearable, so the user cannot swipe it away. It leaves only through
		// cancel(2) or the cancelAll in onBackPressed.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
			
		//시스템 상태바에 표시될 메시지
		NotificationManager nm2 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm2.notify(2, notification);
		
		// Keeps the most recently posted notification in AppConfig.notification.
		if(AppConfig.notification != notification) {
			AppConfig.notification = notification;
		}
	}
	
	/**
	 * Function : Start support service.
	 */
    public final void startConnectionService() {	
    	// Order matters: show the connecting state, swap the status notification for the lock one,
    	// reset the session, move to background, and only then start SupportService.
    	uiHandler.sendEmptyMessage(1);
    	
    	/*Cancel the lock notification*/
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(2);
		
		/*Show the lock notification(ready for lock)*/
		ServiceBind agentServiceBind = ServiceBind.obtain(null);
		if (agentServiceBind != null) {
			if(agentServiceBind.isEngineReady() || AppUtils.isScreenLockAvailable() ){
				showNotification(R.string.screenlock_lock, R.string.screenlock_lock_desc,  R.drawable.blind, ScreenLockFunction.class);
			}
    	}

		AppUtils.onSessionStarted(this);
		showLocaleToast();
    	moveToBackground();
    	
        /* Start the support service.*/
    	Intent connectService = new Intent(this, SupportService.class);
    	startService(connectService);
    }
	
    private void stopSupportService() {
        AppUtils.onSessionStarted(this);
    }
    
	/**
	 * Function : Close support page.
	 */
	public final void closePage() {
		Logger.debug(tag, "closePage");
		stopService( new Intent( this, SupportService.class) );
	}
	
	/**
	 * Send close notice to agent service.
	 */
	private void sendCloseIntent() {
		Intent closeCallIntent = new Intent(this, AgentService.class);
		closeCallIntent.putExtra("type", "close");
		closeCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		this.startService(closeCallIntent);
	}
	
	/**
	 * Function : Menu.
	 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Item ids 1 and 2 must match the cases in onOptionsItemSelected.
        settingMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_setting);
        settingMenuItem.setIcon(R.drawable.setting);
        
        aboutMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_about);
        aboutMenuItem.setIcon(R.drawable.about);
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
		case 1:    			
			// The flag is set before leaving, so these screens can tell the menu opened them.
			AutoConnActivity.openedFromMenu = true;
			startActivity(new Intent(this, SettingActivity.class));
        	return true;
		case 2:
			AutoConnActivity.openedFromMenu = true;
			startActivity(new Intent(this, AboutActivity.class));
			return true;
    	}
    	// Any other id is also reported as handled.
    	return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Only below Jelly Bean: the whole menu is disabled while the progress bar shows, and
    	// titles are reset otherwise. This assumes onCreateOptionsMenu already set both items.
    	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.JELLY_BEAN) {
    		if (progressBar.isShown()) {
        		menu.setGroupEnabled(Menu.NONE, false);
        	} else {
        		menu.setGroupEnabled(Menu.NONE, true);
        		settingMenuItem.setTitle(R.string.menu_setting);
				aboutMenuItem.setTitle(R.string.menu_about);
        	}
    	}
        return true;
    }
    
    @Override
    public void onBackPressed() {
		/**
		 * Set debug : ManualConnActivity function.
		 */
        Logger.debug(tag, "onBackPressed");
        // Back is ignored while connecting. During a session it only moves the app to the
        // background.
        if ( progressBar.getVisibility() == View.VISIBLE) {
			return;
		} else {
			if (ServiceBind.sessionStarted) {
				moveToBackground();
			} else {
				// With no session, the bind from onCreate is released before leaving.
				if(agentConnector != null) {
					agentConnector.disconnect();
					agentConnector.closeReceiver();
				}
				
				// Below Froyo the package is restarted. From Froyo on, AutoConnActivity is brought
				// up: CLEAR_TOP with SINGLE_TOP reuses an existing instance and drops the screens
				// above it.
				if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
					((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
				} else {
					AppConfig.restartRequested = true;

					Intent intent = new Intent( this, AutoConnActivity.class );
					intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
					intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
					startActivity(intent);
				}

				((NotificationManager)getSystemService
						(Context.NOTIFICATION_SERVICE)).cancelAll();
				finish();
			}
		}
	}
    
	/**
	 * Function : Send start agent service.
	 */
    public final void startAgentConnection() {
		AppUtils.requestAgentConnect(this, uiHandler, messageHandler);
	}
	
    private void releaseConnection() {
        AppUtils.clearSession(this);
    }
	
	
	/**
	 * Function : Restart application.
	 */
	private void restartApp(Context context) {
		// Same restart path as onBackPressed, without releasing the bind or cancelling
		// notifications.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
			((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
		} else {
			AppConfig.restartRequested = true;

			Intent intent = new Intent( this, AutoConnActivity.class );
			intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
			startActivity(intent);
		}
	}
	
	/**
	 * Function : Send notification (receiving) function.
	 */
	@Override
	public void onNewIntent(Intent intent){
		Logger.debug(tag, "onNewIntent");
			
		// Re-applies the texts because this screen can be brought back by a notification tap.
		if( AppUtils.isTablet() )
			AppConstants.useNumberKeypad = false;
					
		((TextView) findViewById(R.id.desc)).setText(AppUtils.getString(R.string.manual_desc));
        if (!AppConstants.useNumberKeypad) {
            ((Button)findViewById(R.id.connect)).setText(AppUtils.getString(R.string.manual_connect));	
        }
        AppUtils.currentActivity = this;
        
		// During a session, isScreenLocked picks the unlock or the lock notification, and
		// AgentService is sent a "useraction" intent. Otherwise the plain status notification is
		// restored.
		if(ServiceBind.sessionStarted) {
			/* Replace notification with the unlock or lock notification*/
			if ( AppConfig.isScreenLocked )
				startScreenUnlock();
			else
				startScreenLock();
			
			Intent actionEventIntent = new Intent(this, AgentService.class);
			actionEventIntent.putExtra("type", "useraction");
			actionEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			 this.startService(actionEventIntent);
		} else {
			/* Restore to upbar notification*/
			showStatusNotification();
		}
	}
	
	/**
	 * Wrong connect checker.
	 */
    private boolean checkAgentReady() {
        try {
        	if(!AppUtils.isConnectable()) {
        		// Thrown and caught right here so ErrorCodes can build the message for code 20003.
        		// The text goes to messageHandler as msg.obj, and connectWithCode then leaves
        		// canConnect unchanged.
        		throw new ErrorCodes(this, 20003, null);
            }
		} catch (ErrorCodes errorcode) {
			Message msg = Message.obtain();
			msg.obj = errorcode.getMessage();
			
			messageHandler.sendMessage(msg);
			return false;
		}
		return true;
    }
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch(keyCode) {
        // Consumed so a long Back press does nothing.
        case KeyEvent.KEYCODE_BACK:  //DO NOTHING 
        	Logger.debug( tag, "onKeyLongPress" );
        	return true;
        }
        
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final void onButtonEvent(KeyEventSource keyEventSource)
    {
        // Only event type 101 with key code 11 starts a connection. All other keyboard events are
        // ignored here.
        if(keyEventSource.getState() == 101 &&
           keyEventSource.getKeyCode() == RSNumberKeyboardEx.KEY_CONNECT)
            connectWithCode();
    }
}
// End of Manual connection codes.
