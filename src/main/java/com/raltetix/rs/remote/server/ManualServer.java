/*
 * Builds the URL of the server saved in Settings. init reads the saved address, falling back to
 * AppConstants.supportHost, and must run before getUrl, which sets its scheme and appends the
 * access code.
 */
package com.raltetix.rs.remote.server;

import android.content.Context;
import android.net.Uri;

import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.engine.socket.SocketConfig;
import com.raltetix.rs.util.AppUtils;

/**
 * The server saved in Settings, reached with the access code of the connection request.
 */
public final class ManualServer {

    private static String address;

    public static void init() {
        address = AppUtils.appContext.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("address", AppConstants.supportHost);
    }

    public static String getUrl() {
        // useSsl is read on each call. For example, with useSsl true and code 1234, a saved http
        // address comes back as https with a last path segment of 1234.
        return Uri.parse(address).buildUpon().scheme(SocketConfig.useSsl ? "https" : "http")
                .appendPath(ServiceBind.obtain(null).accessCode).build().toString();
    }
}
