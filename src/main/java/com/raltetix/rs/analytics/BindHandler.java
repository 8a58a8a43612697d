package com.raltetix.rs.analytics;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raltetix.common.AppConfig;
import com.raltetix.common.RemoteHelper;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;
import com.raltetix.rs.util.ReconnectState;

final class BindHandler extends Handler {

    final ServiceBind serviceBind;

    BindHandler(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final void handleMessage(Message message) {
        // lastStatus holds the last status code handled. Most cases skip a status equal to it, so
        // a repeated report runs once.
        int status = message.what;
        Logger.info("ServiceBind", "bindHandler : " + status);
        switch (status) {
            // The reconnect timer is cancelled before the session starts. If startSession throws,
            // the service is stopped rather than left bound without a session.
            case 1:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_CONNECTED");
                    ServiceBind.viewMode(2);
                    if (this.serviceBind.reconnectTimer != null) {
                        this.serviceBind.reconnectTimer.cancel();
                        this.serviceBind.reconnectTimer = null;
                    }
                    this.serviceBind.resetReconnect();
                    try {
                        this.serviceBind.startSession();
                    } catch (Exception e) {
                        Logger.error("ServiceBind", Log.getStackTraceString(e));
                        this.serviceBind.stopService();
                    }
                }
                break;
            // A disconnect drops any pending reconnect check before stopping the service.
            case 2:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_DISCONNECTED");
                    ServiceBind.viewMode(3);
                    if (this.serviceBind.reconnectTimer != null) {
                        this.serviceBind.reconnectTimer.cancel();
                        this.serviceBind.reconnectTimer = null;
                    }
                    this.serviceBind.resetReconnect();
                    this.serviceBind.stopService();
                }
                break;
            case 3:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_SRNSERVICE_DESTROY");
                    ServiceBind.closeSession();
                }
                break;
            // Not deduplicated, so every screen change clears drawing while drawing is on.
            case 6:
                Logger.info("ServiceBind", "INFO_HOLE_SCREEN_CHANGED");
                if (this.serviceBind.isScreenDrawing()) {
                    Logger.info("ServiceBind", "clearDrawScreen");
                    this.serviceBind.sessionManager.clearDrawScreen();
                }
                break;
            case 8:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_FTPCONNECTED");
                }
                break;
            case 9:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_FTPDISCONNECTED");
                }
                break;
            case 10:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "INFO_SCREENDISCONNECTED");
                }
                break;
            // Always handled, even when repeated, so every statistics packet is logged.
            case 21:
                this.serviceBind.lastStatus = status;
                Logger.error("ServiceBind", "INFO_RC45_STATICS");
                ServiceBind.logStatistics((byte[]) message.obj);
                break;
            // With autoReconnect off, a reconnect start ends the service and the app instead of
            // waiting for completion or failure.
            case 41:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    if (AppUtils.isHelperEnabled(this.serviceBind.appContext)) {
                        RemoteHelper.getInstance();
                    }
                    Logger.info("ServiceBind", "RC45_RECONNECT_START");
                    if (this.serviceBind.reconnectTimer != null) {
                        this.serviceBind.reconnectTimer.cancel();
                        this.serviceBind.reconnectTimer = null;
                    }
                    this.serviceBind.resetReconnect();
                    if (!AppConfig.autoReconnect) {
                        this.serviceBind.stopService();
                        ServiceBind.exitApp();
                    }
                }
                break;
            // The session manager is told about the reconnect only after the check timer is
            // cleared.
            case 42:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "RC45_RECONNECT_COMPLETE");
                    if (this.serviceBind.reconnectTimer != null) {
                        this.serviceBind.reconnectTimer.cancel();
                        this.serviceBind.reconnectTimer = null;
                    }
                    this.serviceBind.resetReconnect();
                    this.serviceBind.sessionManager.onReconnected();
                    if (AppUtils.isHelperEnabled(this.serviceBind.appContext)) {
                        RemoteHelper.getInstance();
                    }
                }
                break;
            // Teardown order: mark disconnected, clean up the session, close the ftp channel, then
            // close the session. The app exits unless stayOnReconnectFail is set.
            case 43:
                if (this.serviceBind.lastStatus != status) {
                    this.serviceBind.lastStatus = status;
                    Logger.info("ServiceBind", "RC45_RECONNECT_FAIL");
                    AppUtils.onReconnectFailed();
                    if (this.serviceBind.reconnectTimer != null) {
                        this.serviceBind.reconnectTimer.cancel();
                        this.serviceBind.reconnectTimer = null;
                    }
                    this.serviceBind.resetReconnect();
                    ServiceBind.connected = false;
                    this.serviceBind.cleanupSession();
                    this.serviceBind.ftpManager.close();
                    ServiceBind.closeSession();
                    if (!AppConfig.stayOnReconnectFail) {
                        ServiceBind.exitApp();
                    }
                }
                break;
            // Not deduplicated, so each in-progress report calls startReconnectCheck again.
            case 44:
                this.serviceBind.lastStatus = status;
                Logger.info("ServiceBind", "RC45_RECONNECT_ING");
                this.serviceBind.startReconnectCheck();
                break;
            case 299:
                Logger.error("ServiceBind", "INFO_SONY_REJECTED");
                this.serviceBind.onSonyRejected();
                break;
            // The error is shown only while ReconnectState.state is 0; while a reconnect runs, it
            // ends the reconnect as failed.
            case 20581:
                if (ReconnectState.state == 0) {
                    AppUtils.showMessage(R.string.err_server);
                } else if (ReconnectState.inProgress) {
                    this.serviceBind.reconnectFailed();
                }
                break;
            default:
                break;
        }
    }
}
