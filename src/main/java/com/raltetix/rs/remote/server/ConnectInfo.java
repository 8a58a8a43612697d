package com.raltetix.rs.remote.server;

import android.content.Context;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.util.AppUtils;

/**
 * The server address of the last session, saved in "reconnect.info" when it started.
 */
public final class ConnectInfo {

    public String url;

    public void load() throws ConnectionException {
        url = AppUtils.appContext.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).getString("connurl", "");
        if (url.length() == 0) {
            throw new ConnectionException("no session to reconnect");
        }
    }
}
