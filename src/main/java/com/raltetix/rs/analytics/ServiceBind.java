/*
 * One ServiceBind per process, made by obtain with a context, holds the engine binder, the session
 * and file managers and the pending connection request. The expected order is request, then
 * bindEngine; startEngine loads the engine and input libraries once and, if a request is pending,
 * passes it to its ConnectCallback's onConnect or calls connect directly. Engine messages arrive
 * in onMessage and are reposted to BindHandler. Much of the session state is static and shared
 * with the screens and AppConfig.
 */
package com.raltetix.rs.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.ConnectionCallback;
import com.raltetix.rs.bind.jni.SrnBinder;
import com.raltetix.rs.bind.jni.UInputBinder;
import com.raltetix.rs.callback.ConnectCallback;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.event.MessageListener;
import com.raltetix.rs.message.MessageCallback;
import com.raltetix.rs.remote.server.ConnectInfo;
import com.raltetix.rs.remote.server.ManualServer;
import com.raltetix.rs.remote.server.ServerInfo;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.Logger;

import java.util.Timer;

/**
 * The process-wide binding to the remote-support engine: it binds the engine, connects it as a
 * request asks, hears its status reports (BindHandler) and runs the session they describe.
 */
public final class ServiceBind implements MessageListener {

    /** connectType of the built-in server; ServiceHelper.connectType (0) is the one saved in Settings. */
    public static final int CONNECT_SERVER = 1;
    /** connectType of the last session, saved in "reconnect.info". */
    public static final int CONNECT_SAVED = 2;

    /**
     * ReconnectCheckTask runs 30 s after it is scheduled; startReconnectCheck schedules it only
     * while reconnectTimer is null.
     */
    private static final long RECONNECT_CHECK_DELAY = 30000L;

    private static ServiceBind instance;

    /**
     * Static, so the lock screens can check it; stopService clears it and, when it was set,
     * requests the end screen.
     */
    public static boolean sessionStarted = false;
    /** Bindings made in this process; the start screen ends the process after five. */
    public static int launchCount = 0;
    static boolean connected = false;
    static boolean boundToService = false;

    /**
     * The application context, so the long-lived binding never holds an activity.
     */
    final Context appContext;
    /** The last status code handled by BindHandler. */
    int lastStatus = 0;
    Timer reconnectTimer;
    /**
     * Counts the startReconnectCheck calls since the last resetReconnect.
     */
    int reconnectCount = 0;
    boolean lengthRequested = false;
    Object permBinder;
    Object combinationFile;
    public final SessionManager sessionManager;
    public final FtpManager ftpManager;
    /** The access code of the connection request. */
    public String accessCode;

    /**
     * The engine's messages are reposted here so that BindHandler handles them on its own looper.
     */
    private final Handler handler;
    private ConnectionCallback listener;
    private ConnectCallback connectCallback;
    /**
     * Set by request and cleared by startEngine when it acts on the request, so a request made
     * before the engine loads runs once when it does.
     */
    private boolean connectRequested = false;
    private int connectType;
    /**
     * Stays empty until connect picks a server; saveConnectUrl stores it under "connurl" in
     * "reconnect.info".
     */
    private String connectUrl = "";
    private SrnBinder srnBinder;
    private boolean engineReady = false;
    private PermConnection permConnection;

    private ServiceBind(Context context) {
        this.appContext = context.getApplicationContext();
        this.handler = new BindHandler(this);
        this.sessionManager = new SessionManager();
        this.ftpManager = new FtpManager();
    }

    /**
     * Without a context it only returns the existing instance, possibly null, so callers that pass
     * null never create one; each new instance adds one to launchCount.
     */
    public static synchronized ServiceBind obtain(Context context) {
        if (instance == null && context != null) {
            instance = new ServiceBind(context);
            launchCount++;
        }
        return instance;
    }

    /**
     * The next obtain with a context builds a fresh binding and counts another launch.
     */
    public static synchronized void releaseInstance() {
        instance = null;
    }

    /** Ends the session: the engine disconnects and reports it. */
    public static void stopAgentService() {
        if (instance != null) {
            instance.disconnect();
        }
    }

    static void viewMode(int mode) {
        Logger.info("ServiceBind", "viewMode : " + mode);
    }

    /**
     * disconnect closes the engine first, then stopService stops the support service and, if a
     * session had started, requests the end screen.
     */
    static void closeSession() {
        if (instance != null) {
            instance.disconnect();
            instance.stopService();
        }
    }

    static void exitApp() {
        if (instance != null) {
            new AppRestarter(instance).start();
        }
    }

    static void logStatistics(byte[] packet) {
        Logger.info("ServiceBind", "statistics : " + (packet == null ? 0 : packet.length) + "Byte");
    }

    /** The permission engines, bound by bindPermService, are no screen engine. */
    static boolean isExcludedPackage(String packageName) {
        return new RsPermPackageFilter(instance).accept(packageName);
    }

    /**
     * A package that is not installed counts as unsupported, and so does one that is installed but
     * disabled.
     */
    static boolean isUnsupportedPackage(String packageName) {
        try {
            return !instance.appContext.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public void setConnectionListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    public void bindEngine() {
        new SonyServiceChecker(this).start();
    }

    /** A connection that goes ahead once the engine is bound: a callback first asks the user. */
    public void request(int type, String code, ConnectCallback callback) {
        this.connectType = type;
        this.accessCode = code;
        this.connectCallback = callback;
        this.connectRequested = true;
    }

    /** Connects the engine to the server of the request; false when it cannot. */
    public boolean connect() {
        try {
            // connectUrl is recorded on each path so that saveConnectUrl stores the server
            // actually used; for a manual server it is read after the connect call.
            if (connectType == CONNECT_SERVER) {
                connectUrl = ServerInfo.getInstance().getUrl();
                return srnBinder.connectConfiguredServer();
            }
            if (connectType == CONNECT_SAVED) {
                ConnectInfo info = new ConnectInfo();
                info.load();
                connectUrl = info.url;
                return srnBinder.connectWithInfo();
            }
            boolean ok = srnBinder.connectManualServer();
            connectUrl = ManualServer.getUrl();
            return ok;
        } catch (Exception e) {
            Logger.error("ServiceBind", e.toString());
            return false;
        }
    }

    public void disconnect() {
        // Only the first call closes the engine and the input session; later calls only clear
        // engineReady again.
        if (srnBinder != null) {
            srnBinder.close();
            srnBinder = null;
            UInputBinder.closeSession();
        }
        engineReady = false;
    }

    public void closeReceiver() {
        // bind keeps the connection it used, so the service is unbound only once.
        if (permConnection != null) {
            appContext.unbindService(permConnection);
            permConnection = null;
        }
    }

    public String getEnginePackage() {
        return findPackage(new EnginePackageFilter(this));
    }

    @Override
    public void onMessage(MessageCallback callback, int type, byte[] packet) {
        // The message's what is the engine's type and its obj is the packet, so BindHandler can
        // branch on the type.
        handler.obtainMessage(type, packet).sendToTarget();
    }

    boolean bindPermission(String packageName, String className) {
        return bind(new Intent().setClassName(packageName, className));
    }

    boolean bindPermService() {
        String packageName = findPackage(new RsPermPackageFilter(this));
        // Returns false when no installed package passes RsPermPackageFilter or when its service
        // cannot be bound.
        return packageName != null && bind(new Intent().setPackage(packageName));
    }

    void bindSonyService() {
        startEngine(AppConstants.sonyLibrary);
    }

    void bindFallback() {
        startEngine(AppConstants.extraLibraryA);
    }

    void onSonyRejected() {
        // disconnect must clear srnBinder first; otherwise startEngine would keep the old binder
        // and never load the fallback library.
        disconnect();
        bindFallback();
    }

    void startSession() {
        connected = true;
        lengthRequested = true;
        new PacketSizePoller(this, 5).start();
        // Saved at start so that the server of the last session is in "reconnect.info".
        saveConnectUrl();
        // A ConnectCallback takes precedence: when there is one, the ConnectionCallback listener
        // is not told.
        if (connectCallback != null) {
            connectCallback.onStateChanged(true);
        } else if (listener != null) {
            listener.onConnectionStateChanged();
        }
    }

    /** The engine could not make the reconnect: its request hears it, and the server stays saved for another try. */
    void reconnectFailed() {
        saveConnectUrl();
        connectCallback.onStateChanged(false);
    }

    /** The session is over: its service stops, its file choices go and, once it had started, its end screen shows. */
    void stopService() {
        connected = false;
        lengthRequested = false;
        ftpManager.close();
        appContext.stopService(new Intent(appContext, SupportService.class));
        // The flag is cleared here, so a stop before the session started, or a second stop, does
        // not request the end screen again.
        if (sessionStarted) {
            sessionStarted = false;
            AppConfig.closeRequested = true;
            appContext.startService(new Intent(appContext, AgentService.class).putExtra("type", "close"));
        }
    }

    void cleanupSession() {
        sessionManager.clear();
    }

    void resetReconnect() {
        reconnectCount = 0;
    }

    /** The engine is reconnecting: a check forces a disconnect if it still is after a while. */
    void startReconnectCheck() {
        reconnectCount++;
        // While reconnectTimer is set, later reports only add to reconnectCount and schedule no
        // new check.
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
            reconnectTimer.schedule(new ReconnectCheckTask(this), RECONNECT_CHECK_DELAY);
        }
    }

    boolean isScreenDrawing() {
        return sessionManager.drawing;
    }

    void onBound(Object binder) {
        permBinder = binder;
        boundToService = binder != null;
    }

    private boolean bind(Intent intent) {
        // Checking first means a missing service returns false without creating a connection.
        if (appContext.getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        permConnection = new PermConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not running; PermConnection reports the
        // binder through onBound.
        return appContext.bindService(intent, permConnection, Context.BIND_AUTO_CREATE);
    }

    private void saveConnectUrl() {
        // commit writes synchronously, so the URL is stored before the caller goes on.
        appContext.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit().putString("connurl", connectUrl).commit();
    }

    private String findPackage(PackageFilter filter) {
        // Returns the first installed package the filter accepts, in the package manager's order,
        // or null when none does.
        for (PackageInfo info : appContext.getPackageManager().getInstalledPackages(0)) {
            if (filter.accept(info.packageName)) {
                return info.packageName;
            }
        }
        return null;
    }

    /**
     * Synchronized, so two calls cannot both build a binder; the libraries load only once, but a
     * pending request is acted on at every call.
     */
    private synchronized void startEngine(String library) {
        if (srnBinder == null) {
            srnBinder = new SrnBinder(appContext, this);
            // engineReady reflects only whether the engine library loaded; a failed input library
            // leaves it unchanged.
            engineReady = srnBinder.loadJni(library);
            UInputBinder input = new UInputBinder(appContext);
            if (input.loadJni(AppConstants.inputLibrary)) {
                input.initDevice();
                UInputBinder.sendDeviceName();
            }
        }
        if (connectRequested) {
            connectRequested = false;
            // With a callback, the callback's onConnect decides what happens next; without one the
            // engine connects at once and the result of connect is not used.
            if (connectCallback != null) {
                connectCallback.onConnect();
            } else {
                connect();
            }
        }
    }
}
