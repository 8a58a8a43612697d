/*
 * Passes a tap on the update dialog's reject button, or a Back press forwarded by
 * UpdateBackKeyListener, to the builder's negative listener with BUTTON_NEGATIVE.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class UpdateRejectListener implements View.OnClickListener {
    private final ExtendedDialog dialog;
    final UpdateDialogBuilder builder;

    UpdateRejectListener(final UpdateDialogBuilder ubuilder,
            final ExtendedDialog dialog) {
        this.builder = ubuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.builder.negativeListener.onClick(this.dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
