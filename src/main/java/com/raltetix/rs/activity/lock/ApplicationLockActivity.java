package com.raltetix.rs.activity.lock;

import android.app.Activity;
import android.os.Bundle;

import com.raltetix.rs.analytics.SessionManager;
import com.raltetix.rs.confirm.ConfirmDialogs;

/**
 * Holds the phone while the user answers a consultant's request ("request" and "sub" extras, as
 * the request came in); the answer releases it.
 */
public final class ApplicationLockActivity extends Activity {

    /** The number of files that "apply to all" of a file request covers. */
    public static int agreeScopeCount = 0;

    private static ApplicationLockActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(ConfirmDialogs.getConfirmLayout());
        int type = getIntent().getIntExtra("request", 0);
        int sub = getIntent().getIntExtra("sub", 0);
        if (type == SessionManager.TYPE_FILE && sub == SessionManager.FILE_DELETE) {
            ConfirmDialogs.showDeleteConfirm(this);
        } else if (type == SessionManager.TYPE_FILE) {
            ConfirmDialogs.showConfirmDialog(this, sub);
        } else if (type == SessionManager.TYPE_REBOOT) {
            ConfirmDialogs.showRebootConfirm(this);
        } else if (type == SessionManager.TYPE_SESSION_TRANSFER) {
            ConfirmDialogs.showSessionTransConfirm(this);
        } else {
            ConfirmDialogs.showApplockDialog(this);
        }
    }

    /** The request is answered: the lock screen goes. */
    public static void releaseLock() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    /** The user leaves the request: the lock screen goes. */
    public static void exitLock() {
        releaseLock();
    }
}
