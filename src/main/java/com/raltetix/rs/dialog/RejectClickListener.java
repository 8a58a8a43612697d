/*
 * Passes a tap on the reject button, or a Back press forwarded by BackKeyListener, to the
 * builder's negative listener with BUTTON_NEGATIVE; DialogBuilder.create attaches it only when
 * that listener is set.
 */
package com.raltetix.rs.dialog;

import android.content.DialogInterface;
import android.view.View;

final class RejectClickListener implements View.OnClickListener {
    private final PlainDialog dialog;
    final DialogBuilder builder;

    RejectClickListener(final DialogBuilder dialogBuilder,
            final PlainDialog dialog) {
        this.builder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.builder.negativeListener.onClick(this.dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }
}
