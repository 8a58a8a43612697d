package com.raltetix.rs.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

final class AppRestarter extends Thread {

    final ServiceBind serviceBind;

    AppRestarter(ServiceBind serviceBind) {
        this.serviceBind = serviceBind;
    }

    @Override
    public final void run() {
        // Below SDK 8 the package is restarted through ActivityManager. Otherwise the restarting
        // flag is set and AutoConnActivity is launched.
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
            ((ActivityManager) this.serviceBind.appContext.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(this.serviceBind.appContext.getPackageName());
        } else {
            AppConfig.restartRequested = true;
            Intent intent = new Intent(this.serviceBind.appContext, AutoConnActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // appContext is the application, which starts an activity only into a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.serviceBind.appContext.startActivity(intent);
        }
        // mainContext must be an Activity here, or the cast throws.
        if (AppUtils.mainContext != null) {
            ((Activity) AppUtils.mainContext).finish();
        }
        // The half-second pause separates the finish and start requests from the process kill
        // below.
        try {
            Thread.sleep(500L);
        } catch (InterruptedException unused) {
        }
        Logger.info("ServiceBind", "kill self");
        Process.killProcess(Process.myPid());
    }
}
