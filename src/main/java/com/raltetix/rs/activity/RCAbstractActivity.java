package com.raltetix.rs.activity;

import android.app.Activity;
import android.os.Bundle;

import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.message.CallbackRunner;
import com.raltetix.rs.util.AppUtils;

/**
 * Base of the app's screens: the log tag, the UI-thread callback runner, and leaving for the
 * background or the home screen.
 */
public abstract class RCAbstractActivity extends Activity {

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
