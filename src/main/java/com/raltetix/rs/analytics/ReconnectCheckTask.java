package com.raltetix.rs.analytics;

import com.raltetix.rs.util.Logger;

import java.util.TimerTask;

/**
 * Acts only when reconnectCount is still above 0 when the timer fires.
 */
final class ReconnectCheckTask extends TimerTask {

    final ServiceBind serviceBind;

    ReconnectCheckTask(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final void run() {
        Logger.info("ServiceBind", "check reconnecting");
        if (this.serviceBind.reconnectCount > 0) {
            this.serviceBind.cleanupSession();
            ServiceBind.exitApp();
            Logger.info("ServiceBind", "force disconnect");
            ServiceBind.connected = false;
            this.serviceBind.ftpManager.close();
            // When bound to the service, it disconnects through it. Otherwise the session is
            // closed directly.
            if (ServiceBind.boundToService) {
                if (ServiceBind.obtain(null) != null) {
                    ServiceBind.obtain(null).disconnect();
                }
            } else {
                ServiceBind.closeSession();
            }
        }
    }
}
