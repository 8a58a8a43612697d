/*
 * Passes a tap on the accept button to the builder's positive DialogInterface listener, with the
 * dialog and BUTTON_POSITIVE, as a standard dialog button would.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class AcceptClickListener implements View.OnClickListener {
    private final PlainDialog dialog;
    final DialogBuilder builder;

    AcceptClickListener(final DialogBuilder dialogBuilder,
            final PlainDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // DialogBuilder.create attaches this listener only when a positive listener is set.
        this.builder.positiveListener.onClick(this.dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
