package com.raltetix.rs.analytics;

import com.raltetix.common.AppConfig;
import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.core.MessageManager;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * The consultant's file requests on the engine's file channel, framed as on the data channel:
 * subtypes 1 to 4 ask to download or upload a file or folder, with the number of files an answer
 * may cover and the UTF-8 name; FILE_DELETE asks to delete the file named by the data.
 */
public final class FtpManager {

    /** The later requests of each kind (download, upload) that "apply to all" may answer. */
    private final int[] allowedLeft = new int[2];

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
            AgentService.fileName = new String(data, 4, data.length - 4, StandardCharsets.UTF_8);
            // A Yes with "apply to all" ticked (allConfirmOn for downloads 1 and 3, allConfirmOff
            // for uploads 2 and 4) answers as many later requests of its kind as its screen
            // offered, with no screen.
            int kind = (sub == 1 || sub == 3) ? 0 : 1;
            if ((kind == 0 ? AppConfig.allConfirmOn : AppConfig.allConfirmOff) && allowedLeft[kind] > 0) {
                allowedLeft[kind]--;
                ServiceBind.obtain(null).sessionManager.sendCommand(SessionManager.TYPE_FILE, kind == 0 ? 52 : 54);
                MessageManager.getInstance().send(kind == 0 ? 15 : 14, AgentService.messenger);
                return;
            }
            ApplicationLockActivity.agreeScopeCount = ByteUtils.readInt(data, 0);
            allowedLeft[kind] = ApplicationLockActivity.agreeScopeCount;
        } else {
            return;
        }
        SessionManager.showConfirm(type, sub);
    }

    /** The file channel is gone: its requests, and the user's "apply to all", are dropped. */
    public void close() {
        AgentService.fileName = null;
        AgentService.deleteFileName = null;
        ApplicationLockActivity.agreeScopeCount = 0;
        AppConfig.allConfirmOn = false;
        AppConfig.allConfirmOff = false;
    }
}
