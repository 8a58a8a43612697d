package com.raltetix.rs.util;

import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.callback.ActionCallback;
import com.raltetix.rs.service.SupportService;

/**
 * The user's reconnect of the last session from the end screen. state is 1 from the request until
 * the reconnect succeeds or is cancelled; manualState is what the end screen shows (1 connecting,
 * 5 cancel requested, 3 failed, 0 the request).
 */
public final class ReconnectState {

    public static int state = 0;
    public static int manualState = 0;
    public static boolean inProgress = false;
    public static long exitRequestTime = 0;
    public static boolean exitPending = false;
    public static boolean cancelRequested = false;

    private static ActionCallback callback;

    public static void setCallback(ActionCallback actionCallback) {
        callback = actionCallback;
    }

    public static void initialize(Context context) {
        state = 0;
        manualState = 0;
        cancelRequested = false;
    }

    public static void requestReconnect(Context context) {
        state = 1;
        manualState = 1;
        inProgress = true;
        cancelRequested = false;
        ServiceBind bind = ServiceBind.obtain(context);
        bind.request(ServiceBind.CONNECT_SAVED, null, new ReconnectCallback());
        bind.bindEngine();
    }

    /** The reconnect ended; a cancelled one is dropped, and an exit that waited on it goes on. */
    static void finish(boolean connected) {
        inProgress = false;
        if (cancelRequested) {
            ServiceBind.stopAgentService();
            state = 0;
            manualState = 0;
        } else if (connected) {
            state = 0;
            manualState = 0;
            AppUtils.onSessionStarted(null);
            AppUtils.appContext.startService(new Intent(AppUtils.appContext, SupportService.class));
        } else {
            manualState = 3;
        }
        if (callback != null) {
            callback.onResult(connected && !cancelRequested ? 0 : -1);
            if (exitPending) {
                callback.onRetry();
            }
        }
    }
}
