package com.raltetix.rs.analytics;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * The consultant's file requests on the engine's file channel, framed as on the data channel:
 * subtypes 1 to 4 ask to download or upload a file or folder, with the number of files an answer
 * may cover and the UTF-8 name; FILE_DELETE asks to delete the file named by the data.
 */
public final class FtpManager {

    public void onDataReceived(byte[] buf, int off) {
        int type = ByteUtils.readInt(buf, off);
        int sub = ByteUtils.readInt(buf, off + 4);
        byte[] data = SessionManager.payload(buf, off);
        if (type != SessionManager.TYPE_FILE) {
            return;
        }
        if (sub == SessionManager.FILE_DELETE) {
            AgentService.deleteFileName = data;
        } else if (sub >= 1 && sub <= 4) {
            ApplicationLockActivity.agreeScopeCount = ByteUtils.readInt(data, 0);
            AgentService.fileName = new String(data, 4, data.length - 4, StandardCharsets.UTF_8);
        } else {
            return;
        }
        SessionManager.showConfirm(type, sub);
    }

    /** The file channel is gone: its requests are dropped. */
    public void close() {
        AgentService.fileName = null;
        AgentService.deleteFileName = null;
        ApplicationLockActivity.agreeScopeCount = 0;
    }
}
