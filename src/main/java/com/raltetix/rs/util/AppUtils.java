/*
 * Static helpers shared by the app's screens and services. appContext must be set first
 * (AgentService.onCreate sets it), because toasts, strings, resources and network checks read it.
 * A connection request stores the asking screen's handler in messageHandler. showMessage prefers
 * that handler over a toast until reset clears it. Connection requests go to ServiceBind as
 * request followed by bindEngine. Other helpers read extras of a screen's start intent or system
 * settings.
 */
package com.raltetix.rs.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.callback.ConnectCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared context, the state of its start request, and the connection requests of its
 * screens.
 */
public final class AppUtils {

    /** The application context. */
    public static Context appContext;
    /** The screen created last; AppRestarter finishes it. */
    public static Context mainContext;
    /** The connect screen on top (AutoConnActivity or ManualConnActivity). */
    public static Activity currentActivity;

    /** Where the screen that asked for a connection shows its messages. */
    private static Handler messageHandler;

    public static String resolveHost(String host) {
        // Only surrounding whitespace is removed. A null host throws.
        return host.trim();
    }

    public static String buildUrl(String host) {
        return host.length() == 0 ? "" : "http://" + host;
    }

    /** The second engine stands in only where the first is not installed. */
    public static boolean isSecondEngineAllowed(Context context) {
        try {
            // When the lookup succeeds, the first engine is installed and the answer is false. The
            // NameNotFoundException path is the normal way to get true.
            context.getPackageManager().getPackageInfo("com.raltetix.rsperm.aa", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** The helper works through the accessibility service of the device. */
    public static boolean isHelperEnabled(Context context) {
        // Reads the device-wide accessibility switch, taking 0 when the setting is absent. It does
        // not check which service is enabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static void onReconnectFailed() {
        showToast(R.string.manualreconn_fail);
    }

    /** To the screen that asked for the connection, else as a toast. */
    public static void showMessage(int id) {
        // The handler is copied to a local so that a reset between the null check and the send
        // cannot leave it null mid-call.
        Handler handler = messageHandler;
        if (handler != null) {
            // The message uses what 0 with the resolved string as obj, so the handler's own thread
            // shows the text.
            handler.sendMessage(Message.obtain(handler, 0, getString(id)));
        } else {
            showToast(id);
        }
    }

    public static String getEnginePackage(Context context) {
        return ServiceBind.obtain(context).getEnginePackage();
    }

    public static boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static CharSequence formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** The start screen was opened only to close the app. */
    public static boolean shouldFinish(Activity activity) {
        // Returns false when the start intent has no "exit" extra.
        return activity.getIntent().getBooleanExtra("exit", false);
    }

    /** A new start screen: no connection has been asked for. */
    public static void reset() {
        // After this, showMessage falls back to toasts.
        messageHandler = null;
    }

    public static boolean isUsbConnectMode(Activity activity) {
        // The usb, agent and typed-request checks all read the same "type" extra. A missing extra
        // gives false.
        return "usb".equals(activity.getIntent().getStringExtra("type"));
    }

    public static boolean isCodeConnectMode(Activity activity) {
        // Only the presence of the extra counts, so an empty code is still a code mode.
        // hasConnectionRequest tests the same extra.
        return activity.getIntent().getStringExtra("conncode") != null;
    }

    public static boolean isAgentConnectMode(Activity activity) {
        return "agent".equals(activity.getIntent().getStringExtra("type"));
    }

    /** Connects to the built-in server without an access code. */
    public static void requestAgentConnect(Activity activity, Handler progressHandler, Handler handler) {
        // The handler is stored before the request goes out, so messages from this request reach
        // the screen rather than a toast.
        messageHandler = handler;
        // Tells the screen to show progress with what 0 before the request starts.
        progressHandler.sendEmptyMessage(0);
        ServiceBind bind = ServiceBind.obtain(activity);
        // No code or callback is passed for this request.
        bind.request(ServiceBind.CONNECT_SERVER, null, null);
        bind.bindEngine();
    }

    /** Connects with an access code once the user agrees (callback.onConnect). */
    public static void requestCodeConnect(Activity activity, int type, String code, ConnectCallback callback, Handler handler) {
        // This overwrites any handler from an earlier request.
        messageHandler = handler;
        ServiceBind bind = ServiceBind.obtain(activity);
        bind.request(type, code, callback);
        bind.bindEngine();
    }

    public static void clearSession(Activity activity) {
        ServiceBind bind = ServiceBind.obtain(null);
        // When the bind is null, disconnect is skipped, but releaseInstance still runs.
        if (bind != null) {
            bind.disconnect();
        }
        ServiceBind.releaseInstance();
    }

    public static boolean isConnectable() {
        // getActiveNetworkInfo is null when there is no network. The result is true only when the
        // active network is connected.
        NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    public static String getPhoneNumber(Context context) {
        try {
            // Without the phone-state permission the SecurityException gives null. The number
            // itself can also be null or empty.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isPhoneNumberUnavailable(Activity activity) {
        // Returns true when READ_PHONE_STATE is not granted. checkSelfPermission needs API 23 or
        // later.
        return activity.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    /** The locked screen is drawn over other apps. */
    public static boolean isScreenLockAvailable() {
        return Settings.canDrawOverlays(appContext);
    }

    public static void onSessionStarted(Activity activity) {
        // Only the flag is set. The activity is not used.
        ServiceBind.sessionStarted = true;
    }

    public static void release(Activity activity) {
        // Each reference is cleared only if it still points at this activity, so a newer screen
        // already stored there is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
        if (mainContext == activity) {
            mainContext = null;
        }
    }

    public static String getString(int id) {
        return appContext.getString(id);
    }

    public static void showToast(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(int id) {
        Toast.makeText(appContext, id, Toast.LENGTH_LONG).show();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package cannot be found.
            return "";
        }
    }

    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when nothing can open the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean hasTypedConnectionRequest(Activity activity) {
        return activity.getIntent().getStringExtra("type") != null;
    }

    public static boolean hasConnectionRequest(Activity activity) {
        return activity.getIntent().getStringExtra("conncode") != null;
    }

    public static boolean isTablet() {
        // Masks the screen-size bits, so large and xlarge count as tablets while normal and small
        // do not.
        return (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
