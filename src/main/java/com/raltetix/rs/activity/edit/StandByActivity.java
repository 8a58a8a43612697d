/*
 * Activity that declares two public codes and a set of fixed level constants. It also holds
 * private fields for a timeout starting at the 60 level, a retry count, the last address and code,
 * sessions, two buttons and a handler.
 */
package com.raltetix.rs.activity.edit;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;

import com.raltetix.rs.model.Session;

public class StandByActivity extends Activity {
  public static final int CODE_1001 = 1001;
  public static final int CODE_1002 = 1002;
  
  private static final int LEVEL_100 = 100;
  private static final int LEVEL_80 = 80;
  private static final int LEVEL_70 = 70;
  private static final int LEVEL_60 = 60;
  private static final int LEVEL_50 = 50;
  
  private int timeoutSeconds = LEVEL_60;
  private int retryCount;
  private boolean started = false;
  
  private String lastAddress = null;
  private String lastCode = null;
  
  private Session session = null;
  private Button firstButton = null;
  private Button secondButton = null;
  
  private Session[] sessions = null;
  
  private Handler handler = null;
 
  public static void reset() {
  }
  
  public static void refresh() {
  }
}
