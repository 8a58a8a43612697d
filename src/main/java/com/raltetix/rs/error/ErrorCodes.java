package com.raltetix.rs.error;

import android.content.Context;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.AppUtils;

/**
 * An error of the app by its code; getMessage(code) gives the text shown for a code.
 */
public final class ErrorCodes extends Exception {

    public ErrorCodes(Context context, int code, Throwable cause) {
        super(context.getString(messageId(code)), cause);
    }

    public static String getMessage(int code) {
        return AppUtils.appContext.getString(messageId(code));
    }

    private static int messageId(int code) {
        switch (code) {
            case 20002:
                return R.string.err_update;
            case 20003:
                return R.string.err_network;
            default:
                return R.string.err_server;
        }
    }
}
