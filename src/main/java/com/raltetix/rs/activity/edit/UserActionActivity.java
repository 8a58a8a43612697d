/*
 * Screen shown during a support session, with a running session timer and buttons for chat, a
 * phone-call request and closing, all routed through UserActionClickListener. Back sends the user
 * to the home screen instead of closing, and onStop finishes the activity. Closing either exits
 * the process, when the engine is not ready, or stops the agent service on a background thread.
 */
package com.raltetix.rs.activity.edit;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

public class UserActionActivity extends RCAbstractActivity {
  
  /**
   * One listener instance serves all three buttons and tells them apart by view id.
   */
  View.OnClickListener clickListener = new UserActionClickListener(this);
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    setTag("UserActionActivity");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.useraction);
    
    View btnChatting = findViewById(R.id.chatting);
    btnChatting.setOnClickListener(clickListener);
    // When chat is turned off globally, the chat button stays visible but cannot be pressed.
    if( !AppConfig.chatEnabled )  {
      ((Button) btnChatting).setEnabled(false);
    }
    
    startTimer();
    
    findViewById(R.id.phonerequest).setOnClickListener(clickListener);

    findViewById(R.id.close).setOnClickListener(clickListener);
  }
  
  public static boolean isChatting() {
    return false;
  }
  
  // timer 부분
  private void startTimer() {
    // The base is moved back by the time since SupportService.startTime, so the display shows the
    // whole session length. If the session began 90000 ms ago, the base is elapsedRealtime minus
    // 90000 and the chronometer starts at 01:30.
    Chronometer myChronometer = (Chronometer)findViewById(R.id.rstime);
    
    long timepassed = System.currentTimeMillis() - SupportService.startTime;
    myChronometer.setBase(SystemClock.elapsedRealtime()-timepassed);
    myChronometer.start();
  }
  
  public static boolean chatStarted;
  
  void startChatting() {
    Logger.debug(tag, "callChatting");
    
    // The flag is static, so it outlives this activity instance.
    chatStarted = true;
    Intent intent = new Intent(this, AgentService.class);
    intent.putExtra("type", "chat");
    
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startService(intent);
    finish();
  }
  
  void closePage() {
    ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
    am.restartPackage(getPackageName());
    
    // When the engine is not ready, all notifications are cancelled and the VM exits at once, so
    // the finish below is never reached on that path.
    if( !ServiceBind.obtain(null).isEngineReady() ) {
      Logger.debug(tag, "closePage exit");
      NotificationManager notiMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      notiMgr.cancelAll();
      
      System.exit(0);
    } else {
      // Stopping the service runs on CloseSessionThread, and finish runs without waiting for it to
      // complete.
      Logger.debug(tag, "closePage closeSession Thread");
      (new CloseSessionThread(this)).start();
    }
    finish();
  }
  
  // 전화 걸기 부분
  void requestPhoneCall(){
    Logger.debug(tag, "requestPhoneCall");
    // The command and the toast go out only when obtain returns a binding; the 231 and 60
    // arguments are passed as they are.
    if( ServiceBind.obtain(null) != null ) {
      ServiceBind.obtain(null).sessionManager.sendCommand(231, 60);
      String msgString = getResources().getString(R.string.useraction_toast_phone);
      AppUtils.showToast(msgString);
    }
  }
  
  @Override
  public void onNewIntent(Intent intent) {
    Logger.debug(tag, "onNewIntent");
    
    startTimer();
  }
  
  @Override
  public void onBackPressed() {
    Logger.debug(tag, "onBackPressed");
    
    // Back does not finish the activity here; leaving for the home screen triggers onStop, which
    // finishes it.
    goHome();
  }
  

  @Override
  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    switch( keyCode ) {
      // A long press on back is consumed and does nothing; any other key falls through to the
      // default handling.
      case KeyEvent.KEYCODE_BACK:
        Logger.debug(tag, "onKeyLongPress KEYCODE_BACK");
        return true;
      default:
    }
    
    return super.onKeyLongPress(keyCode, event);
  }
  
  @Override
  public final void goHome() {
    // Starts the launcher home screen as a new task, kept out of the recents list.
    Intent myIntent = new Intent();
    myIntent.setAction(Intent.ACTION_MAIN);
    myIntent.addCategory(Intent.CATEGORY_HOME);
    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_FORWARD_RESULT
        | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    
    startActivity(myIntent);
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    Logger.debug(tag, "onStop");
    // Finishing on every stop means that going home or to another app ends this screen.
    // onNewIntent restarts the timer from the session start whenever an existing instance is
    // reused.
    finish();
  }
}
