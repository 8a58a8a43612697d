/*
 * Hands the result of binding the permission service to ServiceBind.onBound: the binder on
 * connect, and null on disconnect, which clears boundToService.
 */
package com.raltetix.rs.analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PermConnection implements ServiceConnection {

    final ServiceBind serviceBind;

    PermConnection(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        this.serviceBind.onBound(binder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.serviceBind.onBound(null);
    }
}
