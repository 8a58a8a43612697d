/*
 * Wraps the platform's runtime permission calls and keeps a private preferences file,
 * "permission", with one true flag for each permission string that appeared in a request result.
 * hasPermission and getMissingPermissions read the live grant state. start sends one request under
 * code 10. allGranted and handlePermissionResult both record the asked names before anything else,
 * and isPermissionBlocked combines that record with the live state and the rationale answer.
 */
package com.raltetix.rs.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and asks for runtime permissions. A permission is blocked when it was asked for before,
 * is still denied, and Android will not show its rationale any more; what was asked for is
 * remembered from the request results.
 */
public final class PermissionManager {

    private static final int REQUEST_CODE = 10;

    public static boolean hasPermission(Activity activity, Permission permission) {
        return activity.checkSelfPermission(permission.value()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All three must hold: with no record of asking, a denied permission whose rationale is hidden
     * counts as never asked, not blocked.
     */
    public static boolean isPermissionBlocked(Activity activity, Permission permission) {
        return asked(activity).getBoolean(permission.value(), false) && !hasPermission(activity, permission)
                && !activity.shouldShowRequestPermissionRationale(permission.value());
    }

    /**
     * Empty results give false even though nothing was denied; the names are recorded before the
     * check either way.
     */
    public static boolean allGranted(Activity activity, String[] permissions, int[] grantResults) {
        rememberAsked(activity, permissions);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /**
     * Keeps the input order and any duplicates, and uses the Context check so no Activity is
     * needed.
     */
    public static List<Permission> getMissingPermissions(Context context, Permission[] permissions) {
        List<Permission> missing = new ArrayList<Permission>();
        for (Permission permission : permissions) {
            if (context.checkSelfPermission(permission.value()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static void start(Activity activity, List<Permission> permissions) {
        String[] values = new String[permissions.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = permissions.get(i).value();
        }
        activity.requestPermissions(values, REQUEST_CODE);
    }

    public static void handlePermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        rememberAsked(activity, permissions);
    }

    private static SharedPreferences asked(Context context) {
        return context.getSharedPreferences("permission", Context.MODE_PRIVATE);
    }

    private static void rememberAsked(Context context, String[] permissions) {
        SharedPreferences.Editor editor = asked(context).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        // commit writes synchronously, so a blocked check right after a result already sees the
        // record.
        editor.commit();
    }
}
