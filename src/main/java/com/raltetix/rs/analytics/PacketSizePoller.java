package com.raltetix.rs.analytics;

import android.util.Log;

import com.raltetix.rs.util.Logger;
import com.raltetix.rsperm.PermClient;

import java.util.concurrent.TimeUnit;

/**
 * Polls the total packet size while connected and lengthRequested is true. Clearing either ends
 * the loop after the current sleep.
 */
final class PacketSizePoller extends Thread {

    final ServiceBind serviceBind;
    private final int millis;

    PacketSizePoller(ServiceBind serviceBind, int millis) {
        this.serviceBind = serviceBind;
        this.millis = millis;
    }

    @Override
    public final void run() {
        while (ServiceBind.connected && this.serviceBind.lengthRequested) {
            try {
                boolean requested;
                // Holding the ServiceBind monitor keeps this request from overlapping other code
                // synchronized on it. The sleep stays outside the lock.
                synchronized (this.serviceBind) {
                    if (this.serviceBind.permBinder != null) {
                        requested = PermClient.requestTotalPacketSize();
                    } else if (this.serviceBind.combinationFile != null) {
                        byte[] request = {18};
                        requested = com.raltetix.rsperm.i.jd2n(request, request.length) > 0;
                    } else {
                        requested = false;
                    }
                }
                // millis is used as seconds: a value of 5 sleeps five seconds.
                TimeUnit.SECONDS.sleep(this.millis);
                Logger.error("ServiceBind", "call TotalPakcetSize : " + requested);
            } catch (Exception e) {
                Logger.error("ServiceBind", Log.getStackTraceString(e));
            }
        }
        Logger.error("ServiceBind", "getTotalPakcetSize end!!!");
    }
}
