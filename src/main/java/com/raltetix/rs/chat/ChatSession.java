package com.raltetix.rs.chat;

import com.raltetix.rs.activity.edit.ChattingActivity;

import java.util.List;

/**
 * The chat of the running session; it outlives the chat screen. A message that arrives while the
 * screen is closed is added to messages; pendingText/pendingType hold one for the screen's next
 * resume.
 */
public final class ChatSession {
    public static List<ChatMessage> messages;
    public static String pendingText = "";
    public static int pendingType;
    public static ChattingActivity activity;
}
