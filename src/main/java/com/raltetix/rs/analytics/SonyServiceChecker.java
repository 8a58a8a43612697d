package com.raltetix.rs.analytics;

import com.raltetix.rs.util.AppUtils;

/**
 * Waits once, one second, if no engine package is found yet. It then tries the bindings in order
 * and falls back only when both fail.
 */
final class SonyServiceChecker extends Thread {

    final ServiceBind serviceBind;

    SonyServiceChecker(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final void run() {
        if (AppUtils.getEnginePackage(this.serviceBind.appContext) == null) {
            try {
                sleep(1000L);
            } catch (InterruptedException unused) {
            }
        }
        if (this.serviceBind.bindPermission(this.serviceBind.appContext.getPackageName(), "com.raltetix.sonyperm.SonyRCService")) {
            this.serviceBind.bindSonyService();
        } else if (!this.serviceBind.bindPermService()) {
            this.serviceBind.bindFallback();
        }
    }
}
