/*
 * A lazily made singleton that wraps a code, and optionally text, in an android.os.Message and
 * sends it to a Messenger. The text form always targets AgentService.messenger. A RemoteException
 * is logged, not thrown.
 */
package com.raltetix.rs.core;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.Logger;

/**
 * Sends the user's answers to the agent service.
 */
public final class MessageManager {

    private static MessageManager instance;

    private MessageManager() {
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void send(int what, Messenger target) {
        sendMessage(Message.obtain(null, what), target);
    }

    public void sendMessage(int what, String text) {
        sendMessage(Message.obtain(null, what, text), AgentService.messenger);
    }

    private void sendMessage(Message message, Messenger target) {
        try {
            // Only RemoteException is caught, so target must not be null. AgentService.messenger
            // stays null until that service's onCreate has run.
            target.send(message);
        } catch (RemoteException e) {
            Logger.error("MessageManager", e.toString());
        }
    }
}
