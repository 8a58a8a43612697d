/*
 * Calls the chat activity's appendSentMessage for every message it handles. The message's what
 * value and data are never read.
 */
package com.raltetix.rs.activity.edit;

import android.os.Handler;
import android.os.Message;

final class ChattingRefreshHandler extends Handler {
    
    final ChattingActivity activity;
    
    ChattingRefreshHandler(ChattingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    final public void handleMessage(Message message) {
    	activity.appendSentMessage();
    }
}
