package com.raltetix.rs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.edit.CloseActivity;
import com.raltetix.rs.activity.edit.UserActionActivity;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.util.AppUtils;

/**
 * The session's agent: it opens the screen its start asks for ("type": useraction, chat, close,
 * or confirm for a consultant's request) and hears the user's answers through its messenger.
 */
public final class AgentService extends Service {

    /** The file of the consultant's file request. */
    public static String fileName;
    /** The file the consultant asks to delete. */
    public static byte[] deleteFileName;
    public static Messenger messenger;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = getApplicationContext();
        messenger = new Messenger(new AgentHandler());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String type = intent == null ? null : intent.getStringExtra("type");
        Class<?> screen = "useraction".equals(type) ? UserActionActivity.class
                : "chat".equals(type) ? ChattingActivity.class
                : "close".equals(type) ? CloseActivity.class
                : "confirm".equals(type) ? ApplicationLockActivity.class : null;
        if (screen != null) {
            startActivity(new Intent(this, screen).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
