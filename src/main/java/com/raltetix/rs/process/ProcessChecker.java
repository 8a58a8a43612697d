package com.raltetix.rs.process;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether the app can start a connection: it cannot while another process of the app, such
 * as the one of an ended session, is still running.
 */
public final class ProcessChecker {

    private static int processCount;

    public static void init(Activity activity) {
        processCount = 0;
    }

    public static void refresh(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        processCount = 0;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.startsWith(activity.getPackageName())) {
                    processCount++;
                }
            }
        }
    }

    public static boolean isNotReady(Activity activity) {
        return processCount > 1;
    }
}
