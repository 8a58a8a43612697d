/*
 * Makes the Back key act like the reject button of a dialog built by DialogBuilder, so both run
 * the same negative listener.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 识别是否点击回退的监听器用户是否点击了返回。.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogBuilder builder;

    BackKeyListener(final DialogBuilder dialogBuilder) {
        this.builder = dialogBuilder;
    }

    /**
     * 把KEYCODE_BACK转发到拒绝按钮。
     *
     * @param dialog 对话框
     * @param keyCode 按键代码
     * @param event 操作事件
     * @return true 如果事件被实现
     */
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
                         final KeyEvent event) {
        // Only the down event of Back is consumed; every other key, and Back's key-up, returns
        // false and gets normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (builder.rejectButton != null) {
                builder.rejectButton.performClick();
            }
            // Back is consumed even when no reject button exists.
            return true;
        }
        return false;
    }
}
