/*
 * Borderless dialog with no title, whose content comes from the dialog layout; DialogBuilder
 * creates it and then fills in its title, message and buttons.
 */
package com.raltetix.rs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.raltetix.rs.activity.tcl.R;

/**
 * Dialog的通用
 */
public final class PlainDialog extends Dialog {

    /**
     * 构造器。
     *
     * @param context 上下文实例
     */
    public PlainDialog(final Context context) {
        super(context, R.style.Theme_BorderlessDialog);
        setupLayout();
    }

    /**
     * 构造器。
     *
     * @param context 上下文实例
     * @param empty 空
     */
    private PlainDialog(final Context context, final byte empty) {
        super(context);
        setupLayout();
    }

    /**
     * 初始化界面元素。
     */
    private void setupLayout() {
        // Requested before setContentView, because Android throws when a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);
    }

}
