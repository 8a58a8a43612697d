/*
 * Shows a chat row's tip bubble. Setters store the row's type, text, date and message object, and
 * the view's text changes only when refresh copies the stored message into it.
 */
package com.raltetix.rs.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The tip bubble of a chat row.
 */
public final class TalkTipLayout extends TextView {
    private int tipType;
    private String message;
    private String date;
    private ChatMessage chatItem;

    public TalkTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setChatItem(ChatMessage chatItem) {
        this.chatItem = chatItem;
    }

    /** Shows the message set last. */
    public void refresh() {
        // A call to setMessage alone leaves the shown text as it was, so refresh must follow it. A
        // null message shows as empty text.
        setText(message);
    }
}
