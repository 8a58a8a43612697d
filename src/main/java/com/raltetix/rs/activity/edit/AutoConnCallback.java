package com.raltetix.rs.activity.edit;

import com.raltetix.rs.callback.ConnectCallback;

/**
 * Forwards connection events to the auto-connect screen.
 */
final class AutoConnCallback extends ConnectCallback {

	final AutoConnActivity activity;
	
	AutoConnCallback(AutoConnActivity activity) {
		this.activity = activity;
	}
	
    /**
     * 컨넥션 상태변경시 호출되는 콜백 메소드
     */
    @Override
    public final void onStateChanged(boolean newState) {
        // Progress is turned on before the activity reacts, whatever the new state is.
        activity.setConnectProgress(true);
        activity.onConnectionStateChanged();
    }

    /**
     * 컨넥션 성공시 호출되는 콜백 메소드
     */
    @Override
    public final void onConnect() {
		// 수락 확인창 출력
    	activity.getCallbackRunner().post(new AutoConnConfirmListener(this), 0);
    }
}
