package com.raltetix.rs.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import com.raltetix.rs.callback.ResultCallback;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.util.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server saved in Settings for the newest version of the app, and leaves the app for an
 * update.
 */
public final class ConnectionHelper {

    /**
     * Answers on another thread: 1 when the server has a newer version than the installed one, 0
     * when not, -1 when the server does not answer.
     */
    public static void checkUpdate(final Activity activity, final ResultCallback callback) {
        final String address = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .getString("address", AppConstants.supportHost);
        new UpdateCheckThread(activity, address, callback).start();
    }

    static int compareVersion(Activity activity, String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address + "/version").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                long newest = Long.parseLong(reader.readLine().trim());
                long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                return newest > installed ? 1 : 0;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            Logger.error("ConnectionHelper", e.toString());
            return -1;
        }
    }

    public static void exit(Activity activity) {
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
