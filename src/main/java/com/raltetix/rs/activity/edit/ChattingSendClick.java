/*
 * Sends the typed chat text on click. It passes the text to sendChatRequest, clears the input,
 * appends the text to ChatSession.messages as a type 2 message, refreshes the adapter and
 * repositions the list.
 */
package com.raltetix.rs.activity.edit;

import android.view.View;

import com.raltetix.rs.chat.ChatMessage;
import com.raltetix.rs.chat.ChatSession;

final class ChattingSendClick implements View.OnClickListener {

	final ChattingActivity activity;

	ChattingSendClick(ChattingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Empty input does nothing. Whitespace-only text passes the length check and is sent.
		if (activity.inputText.getText().toString().length() > 0) {
			String text = activity.inputText.getText().toString();
			ChattingActivity.sendChatRequest(text);
			activity.inputText.setText("");
			// ChatListAdapter draws type 2 with the talkright layout.
			ChatMessage chatmessage = new ChatMessage(2, text);
			ChatSession.messages.add(chatmessage);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelectionFromTop(activity.position, 0);
		}
	}
}
