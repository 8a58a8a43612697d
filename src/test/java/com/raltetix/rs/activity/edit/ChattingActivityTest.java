/*
 * Drives the chat screen against a session that setUp starts with a code. Chat state lives in
 * ChatSession statics that outlive screens, so setUp clears them before each test. Tests type and
 * send text, and feed consultant packets on channel 4 with type 231, using subtype 41 for text and
 * 42 for the consultant name. They then check the packets the phone sent and the rows the ListView
 * builds, where position 0 is a header and message type 1 is a received text.
 */
package com.raltetix.rs.activity.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.rs.Consultant;
import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.chat.ChatMessage;
import com.raltetix.rs.chat.ChatSession;
import com.raltetix.rs.chat.TalkTipLayout;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.session.info.SessionInfo;
import com.raltetix.srn.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = Consultant.reset();
        ChatSession.messages = null;
        ChatSession.pendingText = "";
        ChatSession.pendingType = 0;
        ChatSession.activity = null;
        SessionInfo.consultantName = "";
        UserActionActivity.chatStarted = false;
        Consultant.startSession();
    }

    /**
     * Incoming chat text is UTF-16LE ending in a zero code unit, so "hi" becomes the six bytes 68
     * 00 69 00 00 00.
     */
    private static byte[] utf16z(String text) {
        return (text + "\0").getBytes(StandardCharsets.UTF_16LE);
    }

    private static ActivityController<ChattingActivity> open() {
        return Robolectric.buildActivity(ChattingActivity.class,
                new Intent().putExtra("type", "chat")).setup();
    }

    /** The row of the list at this position as the ListView lays it out. */
    private static View row(ChattingActivity chat, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 4000 size lays out every row the tests use, which the ListView would not
        // do without a measure and layout pass.
        chat.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        chat.listView.layout(0, 0, 480, 4000);
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible one.
        return chat.listView.getChildAt(position - chat.listView.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<byte[]> chatPackets() {
        List<byte[]> packets = new ArrayList<byte[]>();
        synchronized (i.received) {
            for (byte[] c : i.received) {
                // Keeps kind 0 commands whose big-endian type at offset 1 and subtype at offset 5
                // end in bytes 231 and 41; the length check keeps index 8 in range.
                if (c[0] == 0 && c.length >= 9 && c[4] == (byte) 231 && c[8] == 41) {
                    packets.add(c);
                }
            }
        }
        return packets;
    }

    @Test
    public void chatFromInSessionScreenSendsAndReceives() {
        UserActionActivity userAction = Robolectric.buildActivity(UserActionActivity.class).setup().get();
        userAction.findViewById(R.id.chatting).performClick();
        Intent service;
        // Drains services started earlier, such as SupportService from the session start, until
        // the chat's AgentService start is found.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(AgentService.class.getName()));
        assertEquals("chat", service.getStringExtra("type"));
        // A started service is only recorded, not run, so the test creates it and delivers the
        // start, which opens the chat screen.
        Robolectric.buildService(AgentService.class, service).create().startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), screen.getComponent().getClassName());
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, screen).setup().get();

        EditText input = chat.findViewById(R.id.txtsend);
        input.setText("hello");
        chat.findViewById(R.id.btnsend).performClick();
        assertTrue(Consultant.wasSent(231, 41));
        assertEquals("", input.getText().toString());
        // Two entries: the header at position 0 and the sent text.
        assertEquals(2, ChatSession.messages.size());
        View sent = row(chat, 1);
        assertEquals("hello", text(sent, R.id.tvchatitem));
        // Own texts are right aligned; received ones, type 1, are left aligned below.
        assertEquals(Gravity.RIGHT, ((LinearLayout) sent).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        Consultant.send(4, 231, 41, utf16z("hi there"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ChatSession.messages.size());
        assertEquals(1, ChatSession.messages.get(2).type);
        View received = row(chat, 2);
        assertEquals("hi there", text(received, R.id.tvchatitem));
        assertEquals(Gravity.LEFT, ((LinearLayout) received).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /** UTF-16LE text then a two-byte zero, the length counting the zero; an empty field sends nothing. */
    @Test
    public void sendPacketBytesAndEmptySend() {
        ChattingActivity chat = open().get();
        EditText input = chat.findViewById(R.id.txtsend);
        input.setText("안녕");
        chat.findViewById(R.id.btnsend).performClick();
        List<byte[]> packets = chatPackets();
        assertEquals(1, packets.size());
        // Kind byte 0, then type 231, subtype 41 and length 6 as big-endian ints, then U+C548 and
        // U+B155 as 48 C5 and 55 B1 and the two-byte zero: 4 + 2 = 6.
        assertArrayEquals(new byte[] {0, 0, 0, 0, (byte) 231, 0, 0, 0, 41, 0, 0, 0, 6,
                (byte) 0x48, (byte) 0xC5, (byte) 0x55, (byte) 0xB1, 0, 0}, packets.get(0));

        // The first send cleared the field, so this click neither sends nor adds a message.
        chat.findViewById(R.id.btnsend).performClick();
        assertEquals(1, chatPackets().size());
        assertEquals(2, ChatSession.messages.size());
    }

    @Test
    public void textsArrivedWhileScreenDestroyedAllShownInOrder() {
        // Opening and then destroying leaves the message list with its header and no screen to
        // show new texts.
        open().pause().stop().destroy();
        Consultant.send(4, 231, 41, utf16z("first"));
        Consultant.send(4, 231, 41, utf16z("second"));

        ChattingActivity chat = open().get();
        // The header plus both texts appear in arrival order once the screen is opened again.
        assertEquals(3, ChatSession.messages.size());
        for (int n = 1; n <= 2; n++) {
            assertEquals(1, ChatSession.messages.get(n).type);
            assertEquals(n == 1 ? "first" : "second", text(row(chat, n), R.id.tvchatitem));
        }
    }

    @Test
    public void everyRowTypeInflatesAndHeaderShowsConsultantName() {
        // Subtype 42 sets the consultant name that the header shows.
        Consultant.send(4, 231, 42, utf16z("Kim"));
        assertEquals("Kim", SessionInfo.consultantName);
        // Replaces the list with one message per type from 0 to 6, so the adapter builds each row
        // kind at its own position.
        ChatSession.messages = new ArrayList<ChatMessage>();
        for (int type = 0; type <= 6; type++) {
            ChatSession.messages.add(new ChatMessage(type, "text" + type));
        }
        ChattingActivity chat = open().get();

        View head = chat.adapter.getView(0, null, chat.listView);
        assertEquals(ChatMessage.getRemoteDate(), text(head, R.id.tvRemoteDate));
        assertEquals(app.getString(R.string.chat_consultant) + " : Kim", text(head, R.id.tvConsultant));
        for (int type = 1; type <= 6; type++) {
            View v = chat.adapter.getView(type, null, chat.listView);
            // Types 1 to 3 are chat bubbles in tvchatitem and types 4 to 6 are log lines in tvlog;
            // both kinds carry a date.
            int textId = Arrays.asList(1, 2, 3).contains(type) ? R.id.tvchatitem : R.id.tvlog;
            assertEquals("text" + type, text(v, textId));
            assertEquals(ChatSession.messages.get(type).date, text(v, R.id.tvdate));
        }
        assertTrue(chat.adapter.getView(3, null, chat.listView).findViewById(R.id.tvchatitem) instanceof TalkTipLayout);
    }
}
