/*
 * Passes a tap on the update dialog's accept button to the UpdateDialogBuilder's positive
 * listener, with the ExtendedDialog and BUTTON_POSITIVE; build attaches it only when that listener
 * is set.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class UpdateAcceptListener implements View.OnClickListener {
    private final ExtendedDialog dialog;
    final UpdateDialogBuilder builder;

    UpdateAcceptListener(final UpdateDialogBuilder ubuilder,
            final ExtendedDialog dialog) {
        this.builder = ubuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.builder.positiveListener.onClick(this.dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
