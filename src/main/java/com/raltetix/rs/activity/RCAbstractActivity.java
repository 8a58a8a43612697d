package com.raltetix.rs.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.message.CallbackRunner;
import com.raltetix.rs.util.AppUtils;

/**
 * Base of the app's screens: the log tag, the UI-thread callback runner, and leaving for the
 * background or the home screen, and the channel their notifications go to.
 */
public abstract class RCAbstractActivity extends Activity {

    /** The channel of the app's notifications. */
    public static final String CHANNEL_ID = "remote_support";

    protected String tag = "RCAbstractActivity";

    private final CallbackRunner callbackRunner = new CallbackRunner();

    public RCAbstractActivity() {
        super();
    }

    protected final void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.appContext = getApplicationContext();
        AppUtils.mainContext = this;
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, getString(R.string.common_app_name), NotificationManager.IMPORTANCE_LOW));
    }

    public final CallbackRunner getCallbackRunner() {
        return callbackRunner;
    }

    public void moveToBackground() {
        moveTaskToBack(true);
    }

    public void goHome() {
        ConfirmDialogs.goHome(this);
    }
}
