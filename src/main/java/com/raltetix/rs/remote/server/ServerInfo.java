/*
 * A lazily made singleton whose getUrl returns AppConstants.activeHost with its scheme set to
 * https or http. SocketConfig.useSsl is read on each call.
 */
package com.raltetix.rs.remote.server;

import android.net.Uri;

import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.engine.socket.SocketConfig;

/**
 * The built-in support server.
 */
public final class ServerInfo {

    private static ServerInfo instance;

    private ServerInfo() {
    }

    public static synchronized ServerInfo getInstance() {
        if (instance == null) {
            instance = new ServerInfo();
        }
        return instance;
    }

    public String getUrl() {
        return Uri.parse(AppConstants.activeHost).buildUpon().scheme(SocketConfig.useSsl ? "https" : "http").build().toString();
    }
}
