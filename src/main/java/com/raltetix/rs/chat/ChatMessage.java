package com.raltetix.rs.chat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the chat: its type (as ChatListAdapter lays it out), its text and the time it was
 * made.
 */
public final class ChatMessage {
    public final int type;
    public final String text;
    public final String date;

    public ChatMessage(int type, String text) {
        this.type = type;
        this.text = text;
        this.date = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** The day of the session, shown in the header row. */
    public static CharSequence getRemoteDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
