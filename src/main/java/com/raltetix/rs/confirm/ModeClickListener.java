/*
 * Opens the confirm dialog for the mode fixed at construction, so a button bound to this listener
 * always shows that same mode's dialog.
 */
package com.raltetix.rs.confirm;

import android.app.Activity;
import android.view.View;

final class ModeClickListener implements View.OnClickListener {
    private final Activity activity;

    private final int mode;

    ModeClickListener(final Activity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        ConfirmDialogs.showConfirmDialog(activity, this.mode);
    }
}
