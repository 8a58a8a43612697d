package com.raltetix.rs.engine.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.engine.socket.SocketConfig;
import com.raltetix.rs.util.AppUtils;

/**
 * The engine's connection settings.
 */
public final class ServiceHelper {

    /** How an access code reaches the server: 0, through the address saved in Settings. */
    public static int connectType = 0;

    /** Back to the built-in server and SSL on. */
    public static void init() {
        AppConstants.supportHost = AppConstants.activeHost;
        SocketConfig.useSsl = true;
    }

    /** The server address and SSL flag saved in Settings, where there are any. */
    public static void load() {
        SharedPreferences pref = AppUtils.appContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        AppConstants.supportHost = pref.getString("address", AppConstants.supportHost);
        SocketConfig.useSsl = pref.getBoolean("ssl", SocketConfig.useSsl);
    }
}
