/*
 * Turns a list of ChatMessage objects into chat rows for a list view. For each row it picks a
 * layout from the message's type field and fills that layout with the message's text and date. The
 * list is read by index and cast on every call, so it must hold only ChatMessage items. After any
 * change to the list, notifyDataSetChanged must be called, as ChattingSendClick does. getView
 * inflates a new row on each call.
 */
package com.raltetix.rs.activity.edit.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.chat.ChatMessage;
import com.raltetix.rs.chat.TalkTipLayout;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.session.info.SessionInfo;

import java.util.List;

public final class ChatListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The constructor stores the caller's list reference, so items added elsewhere appear here
	 * once the adapter is notified.
	 */
	private List items;
	/**
	 * Used only to read the chat_consultant string for the type 0 header row.
	 */
	private Context context;

	public ChatListAdapter(Context ctx, List itemsArray) {
		this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = ctx;
		this.items = itemsArray;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts whenever items are inserted
		// before it.
		return position;
	}

	private void bindTalkTip(TalkTipLayout tipLayout, int position) {
		tipLayout.setTipType(3);
		tipLayout.setMessage(((ChatMessage) this.items.get(position)).text);
		tipLayout.setDate(((ChatMessage) this.items.get(position)).date);
		tipLayout.setChatItem((ChatMessage) this.items.get(position));
		tipLayout.refresh();
	}

	private void bindLinearItem(LinearLayout layout, int position) {
		((TextView) layout.findViewById(R.id.tvchatitem)).setText(((ChatMessage) this.items.get(position)).text);
		((TextView) layout.findViewById(R.id.tvdate)).setText(((ChatMessage) this.items.get(position)).date);
	}

	/**
	 * Shared by types 1 and 2, whose layouts must both contain tvchatitem and tvdate.
	 */
	private void bindChatItem(View view, int position) {
		((TextView) view.findViewById(R.id.tvchatitem))
				.setText(((ChatMessage) this.items.get(position)).text);
		((TextView) view.findViewById(R.id.tvdate))
				.setText(((ChatMessage) this.items.get(position)).date);
	}

	/**
	 * Used for types 4 and 5. Each layout must contain a tvlog view, or findViewById returns null
	 * and setText throws.
	 */
	private void bindLog(View view, int position) {
		TextView tvLog = (TextView) view.findViewById(R.id.tvlog);
		tvLog.setText(((ChatMessage) this.items.get(position)).text);
		tvLog.setEnabled(false);
		tvLog.setBackgroundColor(AppConstants.accentColor);
	}

	/**
	 * Called for every type except 0, so each of those layouts needs a tvdate view. For types 1
	 * and 2 it sets tvdate's text a second time, after bindChatItem, and also disables the view
	 * and colors it.
	 */
	private void bindDate(View view, int position) {
		TextView tvDate = (TextView) view.findViewById(R.id.tvdate);
		tvDate.setText(((ChatMessage) this.items.get(position)).date);
		tvDate.setEnabled(false);
		tvDate.setBackgroundColor(AppConstants.accentColor);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v;
		// Example: a message added by ChattingSendClick has type 2. It is inflated from talkright,
		// then filled by bindChatItem and bindDate.
		switch (((ChatMessage) this.items.get(position)).type)
		{
		case 1:
			v = this.inflater.inflate(R.layout.talkleft, parent, false);
			bindChatItem(v, position);
			bindDate(v, position);
			break;
		case 2:
			v = this.inflater.inflate(R.layout.talkright, parent, false);
			bindChatItem(v, position);
			bindDate(v, position);
			break;
		case 3:
			v = this.inflater.inflate(R.layout.talkmessage, parent, false);
			// In the talkmessage layout, the tvchatitem id names a TalkTipLayout rather than a
			// TextView. The tip is given its type 3, text, date and message, and then refresh is
			// called.
			TalkTipLayout tipLayout = (TalkTipLayout) v.findViewById(R.id.tvchatitem);
			tipLayout.setTipType(3);
			tipLayout.setMessage(((ChatMessage) this.items.get(position)).text);
			tipLayout.setDate(((ChatMessage) this.items.get(position)).date);
			tipLayout.setChatItem((ChatMessage) this.items.get(position));
			tipLayout.refresh();

			bindDate(v, position);
			break;
		case 4:
			v = this.inflater.inflate(R.layout.talklog, parent, false);
			bindLog(v, position);
			bindDate(v, position);
			break;
		// Type 0 is a header row. It ignores the message's own text and date, and shows
		// ChatMessage.getRemoteDate() and the consultant name from SessionInfo.
		case 0:
			v = this.inflater.inflate(R.layout.talkhead, parent, false);
			((TextView) v.findViewById(R.id.tvRemoteDate)).setText(ChatMessage.getRemoteDate());
			((TextView) v.findViewById(R.id.tvConsultant)).setText(this.context.getString(R.string.chat_consultant) + " : " + SessionInfo.consultantName);
			break;
		case 5:
			v = this.inflater.inflate(R.layout.talk_welcome_kt, parent, false);
			bindLog(v, position);
			bindDate(v, position);
			break;
		// Type 6 sets tvlog's text and disables it as bindLog does, but leaves tvlog's background
		// color unchanged.
		case 6:
			v = this.inflater.inflate(R.layout.talk_welcome_kt_date, parent, false);
			TextView tv = (TextView) v.findViewById(R.id.tvlog);
			tv.setText(((ChatMessage) this.items.get(position)).text);
			tv.setEnabled(false);
			bindDate(v, position);
			break;
		default:
			v = null;
			break;
		}
		return v;
	}

}
