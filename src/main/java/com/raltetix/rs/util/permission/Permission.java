package com.raltetix.rs.util.permission;

/**
 * The runtime permissions the app asks for.
 */
public enum Permission {
    READ_PHONE_STATE,
    ACCESS_COARSE_LOCATION,
    ACCESS_FINE_LOCATION,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE,
    CALL_PHONE;

    /** The Android permission string. */
    public String value() {
        return "android.permission." + name();
    }
}
