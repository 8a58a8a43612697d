/*
 * Routes a remote-control result code to the activity's handlers. 0 signals startHandler. -1 shows
 * the message for error code 20002 and still signals startHandler. 1 signals updateDialogHandler.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ResultCallback;
import com.raltetix.rs.error.ErrorCodes;

final class AutoConnResultCallback extends ResultCallback {

	final AutoConnActivity activity;
	
	AutoConnResultCallback(AutoConnActivity activity) {
		this.activity = activity;
	}
	
    /**
     * 원격제어 결과 값을 처리하는 콜백 메소드
     */ 
    @Override
    public final void onResult(int resultCode) {

        switch (resultCode) {
        case 0:
        	activity.startHandler.sendEmptyMessage(0);
            break;
        case -1:
            activity.showMessage(ErrorCodes.getMessage(20002));
            activity.startHandler.sendEmptyMessage(0);
            break;
        // 1 shows the update dialog instead.
        case 1:
        	activity.updateDialogHandler.sendEmptyMessage(0);
            break;
        // Any other code is ignored, so neither handler is signalled and the screen stays as it
        // is.
        default:
            break;
        }
    }
}
