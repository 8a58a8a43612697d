/*
 * Locks the screen from a notification in one pass, then finishes: it sets the shared lock flag,
 * sends the lock subtype when a session is live, opens ScreenUnlockDialog and swaps the ongoing
 * notification for one that opens ScreenUnlockFunction. ScreenUnlockFunction reuses tellSession
 * and notify to run the same steps in reverse.
 */
package com.raltetix.rs.activity.lock;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.analytics.SessionManager;

/**
 * Target of the lock notification: locks the screen, tells the session, shows the locked screen
 * and offers the unlock notification.
 */
public final class ScreenLockFunction extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.isScreenLocked = true;
        tellSession(SessionManager.SCREEN_LOCK);
        startActivity(new Intent(this, ScreenUnlockDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        notify(this, R.string.screenlock_unlock, R.string.screenlock_unlock_desc, ScreenUnlockFunction.class);
        // The activity has no layout of its own, so it closes as soon as its steps are done.
        finish();
    }

    static void tellSession(int sub) {
        ServiceBind bind = ServiceBind.obtain(null);
        // obtain(null) never creates a binding, so with no binding yet, or no started session, the
        // command is dropped.
        if (bind != null && ServiceBind.sessionStarted) {
            bind.sessionManager.sendCommand(SessionManager.TYPE_SESSION, sub);
        }
    }

    /** Replaces the notification (id 2) with one that opens target. */
    static void notify(Activity activity, int titleId, int descId, Class<?> target) {
        // FLAG_CANCEL_CURRENT drops any live pending intent for this same target before a fresh
        // one is made.
        PendingIntent intent = PendingIntent.getActivity(activity, 0, new Intent(activity, target), PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = new Notification.Builder(activity, RCAbstractActivity.CHANNEL_ID)
                .setContentTitle(activity.getText(titleId))
                .setContentText(activity.getText(descId))
                .setSmallIcon(R.drawable.blind)
                .setColor(activity.getResources().getColor(R.color.notification_icon_bacground))
                .setContentIntent(intent).build();
        // NO_CLEAR and ONGOING_EVENT keep the user from swiping the notification away, so the lock
        // or unlock action stays reachable.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
        AppConfig.notification = notification;
    }
}
