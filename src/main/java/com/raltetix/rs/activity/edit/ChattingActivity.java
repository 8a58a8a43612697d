/*
 * Shows a chat transcript kept in the static list ChatSession.messages, which outlives any one
 * instance of this activity; createChatSession seeds it with a type-0 entry holding empty text.
 * Entries arrive three ways. onResume turns ChatSession.pendingText into an entry of pendingType.
 * appendSentMessage and appendReceivedMessage turn pendingText into type 4 and type 3 entries.
 * appendFromMessage reads a type and text pair from a Message. Each path clears pendingText,
 * refreshes the adapter and scrolls the list, while sendChatRequest encodes outgoing text and
 * hands it to the session manager.
 */
package com.raltetix.rs.activity.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.raltetix.rs.activity.RCAbstractActivity;
import com.raltetix.rs.activity.edit.chat.ChatListAdapter;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.chat.ChatMessage;
import com.raltetix.rs.chat.ChatSession;
import com.raltetix.rs.confirm.AppConstants;
import com.raltetix.rs.analytics.ServiceBind;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ChattingActivity extends RCAbstractActivity {
	/**
	 * Row the list scrolls to. Only onResume raises it, by one for each pending text it turns into
	 * an entry; the append methods scroll to it without changing it.
	 */
	int		position;
	EditText	inputText;
	private int viewType;
	private String draft = "";
	private int sendType;
	ChatListAdapter adapter;
	ListView	listView;
	ScrollView scrollView;
	
	private Handler refreshHandler = new ChattingRefreshHandler(this);
	private Handler updateHandler = new ChattingUpdateHandler(this);
	public Handler handler = new Handler();
	Runnable noopTask = new ChattingNoopTask(this);
	
	private Runnable scrollTask = new ChattingScrollTask(this);
	
	private Handler messageHandler = new ChattingMessageHandler(this);
	
    
    /**
     * Both constructors make sure the shared list exists before onCreate builds the adapter over
     * it; the Context argument is not used.
     */
    public ChattingActivity() {
    	super();
    	initChatSession();
    }
    
    public ChattingActivity(Context context) {
    	super();
    	initChatSession();
    }

	/**
	 * Creates the list only when it is null or empty, so an existing transcript survives new
	 * instances of this activity.
	 */
	public static void initChatSession() {
		if (!hasChatSession())
			createChatSession();
	}

	private static void createChatSession() {
		// Replaces the list outright, so callers test hasChatSession first; the type-0 entry makes
		// size() greater than zero, which is exactly what hasChatSession checks.
		ChatSession.messages = new ArrayList<ChatMessage>();
		ChatMessage newMessage = new ChatMessage(0, "");
		ChatSession.messages.add(newMessage);
	}

	private static boolean hasChatSession() {
		return ChatSession.messages != null && ChatSession.messages.size() > 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    setTag("ChattingActivity");
		super.onCreate(savedInstanceState);
		Logger.v(tag, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.chatting);
		ChatSession.activity = this;
		
		if (!hasChatSession())
			createChatSession();
		
		adapter =  new ChatListAdapter(this, ChatSession.messages);
		
        listView = (ListView) findViewById(R.id.chatlist);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(AppConstants.accentColor);
        
        inputText = (EditText)findViewById(R.id.txtsend);
		Button btnSend = (Button) findViewById(R.id.btnsend);
		btnSend.setOnClickListener(new ChattingSendClick(this));
	}

	static void sendChatRequest(String text) {
		byte[] sendData;
		if (text != null) {
			byte[] encodedData;
			try {
				encodedData = text.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				encodedData = null;
			}
			// UTF-16LE text followed by a two-byte zero terminator
			sendData = new byte[2 + encodedData.length];
			// For "hi" the encoding is 4 bytes and the array 6: bytes 0 to 3 are copied, bytes 4
			// and 5 keep Java's default zero, and all 6 go to sendPacket.
			System.arraycopy(encodedData, 0, sendData, 0, encodedData.length);
		}
		else {
			sendData = null;
		}
		ServiceBind.obtain(null).sessionManager.sendPacket(231, 41, sendData, sendData.length);
		Log.i("ChattingActivity", "rcpMobileMessageChatRequest : " + text);
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		
		// Takes text left in ChatSession.pendingText while this screen was not in front;
		// pendingType 3 and 4 keep their type, and any other value, such as 2, becomes type 1.
		if (ChatSession.pendingText.length() > 0) {
			ChatMessage newMessage;
			position++;
			
			if (ChatSession.pendingType == 1) {
				newMessage = new ChatMessage(1, ChatSession.pendingText);
			}
			else if (ChatSession.pendingType == 3) {
				newMessage = new ChatMessage(3, ChatSession.pendingText);
			}
			else if (ChatSession.pendingType == 4) {
				newMessage = new ChatMessage(4, ChatSession.pendingText);
			}
			else {
				newMessage = new ChatMessage(1, ChatSession.pendingText);
			}
			
			ChatSession.pendingText = "";
			
			ChatSession.messages.add(newMessage);
			
			if (adapter == null) {
				adapter = new ChatListAdapter(this, ChatSession.messages);
				    
				listView.setDivider(null);
				listView.setAdapter(adapter);
				listView.setBackgroundColor(AppConstants.accentColor);

			}
			
			adapter.notifyDataSetChanged();
			listView.setSelectionFromTop(position, 0);
		}
		
		// Runs on every resume, so entries added to the shared list while the screen was hidden
		// are drawn too.
		adapter.notifyDataSetChanged();
	}
	
	private void requestRefresh() {
		refreshHandler.sendEmptyMessage(0);
	}
	
	public final void requestUpdate() {
		updateHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Adds pendingText as a type-4 entry. A null list is restarted empty, without the type-0 entry
	 * that createChatSession and appendFromMessage add. With no adapter yet, the entry waits in
	 * the list until onCreate shows it.
	 */
	final void appendSentMessage() {
		if (ChatSession.messages == null) {
			ChatSession.messages = new ArrayList<ChatMessage>();
		}
		
		ChatMessage newMessage = new ChatMessage(4, ChatSession.pendingText);
		ChatSession.messages.add(newMessage);
		ChatSession.pendingText = "";
		
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			listView.setSelectionFromTop(position, 0);
		}
	}
	
	final void appendReceivedMessage() {
		if (ChatSession.messages == null) {
			ChatSession.messages = new ArrayList<ChatMessage>();
		}
		
		ChatMessage newMessage = new ChatMessage(3, ChatSession.pendingText);
		ChatSession.messages.add(newMessage);
		ChatSession.pendingText = "";
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			listView.setSelectionFromTop(position, 0);
		}
	}

                
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

	    // Back opens the home screen instead of finishing, so this activity and its transcript
	    // stay in the task; result stays false for that key.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			goHome();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public final void goHome() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}

	private void startDelayThread() {
		new ChattingDelayThread(this).start();
	}
	
	private void postNoopTask() {
		handler.post(noopTask);
	}
	
	private int getSendType() {
		return sendType;
	}
	
	public final void setSendType(int sendType) {
		this.sendType = sendType;
	}
	
	public final void postScrollTask() {
		handler.post(scrollTask);
	}
	
	private void startInitThread() {
		new ChattingInitThread(this).start();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Log.i("ChattingActivity", "onNewIntent");
		// When UserActionActivity.chatStarted is set, the flag is cleared and nothing else
		// happens. Otherwise, and only while ServiceBind.sessionStarted holds, AgentService is
		// started with the extra type "useraction".
		if (UserActionActivity.chatStarted)
			UserActionActivity.chatStarted = false;
		 else {
			if (ServiceBind.sessionStarted) {
				Intent sessionIntent = new Intent(this, AgentService.class);
				sessionIntent.putExtra("type", "useraction");
				sessionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startService(sessionIntent);
			}
			
		}
	}
	
	/**
	 * The payload goes into a fresh Message because one already given to a Handler belongs to its
	 * queue and is recycled after dispatch; only obj is carried over, not what or the arg fields.
	 */
	public final void forwardMessage(Message orig) {
		Object[] data = (Object[])orig.obj;
		Message m = Message.obtain();
		m.obj = data;
		messageHandler.sendMessage(m);
	}
	
	final void appendFromMessage(Message msg) {
		if (ChatSession.messages == null) {
			ChatSession.messages = new ArrayList<ChatMessage>();
			ChatMessage newMessage = new ChatMessage(0, "");
			ChatSession.messages.add(newMessage);
		}
		// msg.obj must be an Object[] with an Integer at index 0 and a String at index 1, so {3,
		// "hi"} adds ChatMessage(3, "hi"); other shapes throw a ClassCastException or an index
		// error.
		ChatMessage newMessage = new ChatMessage(((Integer)((Object[])msg.obj)[0]).intValue(), (String)((Object[])msg.obj)[1]);
		ChatSession.messages.add(newMessage);		
		ChatSession.pendingText = "";
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			listView.setSelectionFromTop(position, 0);
		}
	}
}
