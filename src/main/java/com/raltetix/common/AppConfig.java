package com.raltetix.common;

import android.app.Notification;

/**
 * Process-wide switches and state flags shared by the screens, the services and the engine
 * binding.
 */
public final class AppConfig {
    /** The engine reconnects a dropped session by itself; off, a reconnect start ends the app. */
    public static boolean autoReconnect = true;
    /** The app stays up when the engine gives up reconnecting. */
    public static boolean stayOnReconnectFail = false;
    /** The end screen offers Reconnect. */
    public static boolean reconnectEnabled = true;
    /** The in-session screen offers Chat. */
    public static boolean chatEnabled = true;

    /** The notification posted last (id 2). */
    public static Notification notification;
    public static boolean isClosePage = false;
    public static boolean isExitCommand = false;
    /** The screen is locked from the notification; the opposite notification is offered. */
    public static boolean isScreenLocked = false;
    /** The end screen is up until it is left through AutoConnActivity. */
    public static boolean closing = false;
    /** AutoConnActivity is being brought back with CLEAR_TOP|SINGLE_TOP. */
    public static boolean restartRequested = false;
    /** A session ended and its end screen is still owed. */
    public static boolean closeRequested = false;
    public static boolean autoConnectLaunch = false;
    public static boolean exitRequested = false;
    /** The "apply to all" choice of the file confirm screens. */
    public static boolean confirmAll = false;
    public static boolean allConfirmOn = false;
    public static boolean allConfirmOff = false;
}
