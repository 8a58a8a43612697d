package com.raltetix.rs.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.rs.activity.tcl.R;

/**
 * 利用建造者模式实现DialogBuilder.
 */
public final class UpdateDialogBuilder {

    /**
     * Title text.
     */
    private String title;

    /**
     * Message text.
     */
    private String message;

    /**
     * Positive button text.
     */
    private String positiveText;

    /**
     * Negative button text.
     */
    private String negativeText;

    /**
     * Custom view.
     */
    private View customView;

    /**
     * {@link Button} accept.
     */
    private Button acceptButton;

    /**
     * {@link Button} reject.
     */
    Button rejectButton;

    /**
     * {@link OnClickListener} positive button listener.
     */
    OnClickListener positiveListener;

    /**
     * {@link OnClickListener} negative button listener.
     */
    OnClickListener negativeListener;

    /**
     * {@link Context} the parent context.
     */
    private Context context;

    /**
     * Default constructor.
     *
     * @param context
     *      {@link Context}
     */
    public UpdateDialogBuilder(final Context context) {
        this.context = context;
    }

    /**
     * Setter The message.
     *
     * @param message
     *      Message
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    /**
     * Setter update message.
     *
     * @return DialogBuilder
     */
    public UpdateDialogBuilder setUpdateMessage() {
        // The cast requires update_desc to be unstyled text; a styled resource returns a Spanned
        // and throws ClassCastException.
        this.message = (String) this.context.getText(R.string.update_desc);
        return this;
    }

    /**
     * Setter the title from a string resource.
     *
     * @param textId
     *      string resource id of the title
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setTitleRes(final int textId) {
        // textId must name a string resource. The same plain-text cast rule applies as for the
        // other getText calls.
        this.title = (String) this.context.getText(textId);
        return this;
    }

    /**
     * Setter the title.
     *
     * @param title
     *      Title
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setTitle(final String title) {
        this.title = title;
        return this;
    }

    /**
     * Setter custom view.
     *
     * @param view
     *      {@link View} custom view
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setCustomView(final View view) {
        this.customView = view;
        return this;
    }

    /**
     * Setter positive button. Set the text for the button and the callback
     * listener.
     *
     * @param listener
     *      {@link OnClickListener} positive button listener
     * @return DialogBuilder
     */
    public UpdateDialogBuilder setPositiveButton(
            final OnClickListener listener) {
        // The label always comes from common_yes. Only the private overload accepts custom text.
        this.positiveText = (String) this.context.getText(R.string.common_yes);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Setter positive button. Set the text for the button and the callback
     * listener.
     *
     * @param text
     *      Text
     * @param listener
     *      {@link OnClickListener} Positive button listener
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setPositiveButton(final String text,
            final OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Setter negative button. Set the text for the button and the callback
     * listener.
     *
     * @param listener
     *      {@link OnClickListener} negative button listener
     * @return DialogBuilder
     */
    public UpdateDialogBuilder setNegativeButton(
            final OnClickListener listener) {
        // The label always comes from common_no. Only the private overload accepts custom text.
        this.negativeText = (String) this.context.getText(R.string.common_no);
        this.negativeListener = listener;
        return this;

    }

    /**
     * Setter negative button. Set the text for the button and the callback
     * listener.
     *
     * @param text
     *      Text
     * @param listener
     *      {@link OnClickListener} Negative button listener
     * @return DialogBuilder
     */
    private UpdateDialogBuilder setNegativeButton(final String text,
            final OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Getter accept button.
     *
     * @return {@link Button} accept button
     */
    private Button getAcceptButton() {
        return acceptButton;
    }

    /**
     * Getter reject button.
     *
     * @return {@link Button} reject button
     */
    private Button getRejectButton() {
        return rejectButton;
    }

    /**
     * Create the final dialog.
     *
     * @return {@link ExtendedDialog} dialog
     */
    public ExtendedDialog build() {
        // Each call builds a new ExtendedDialog and rebinds both button fields. Earlier dialogs'
        // back-key listeners then act on this dialog's reject button.
        final ExtendedDialog dialog = new ExtendedDialog(context);

        // The dialogex layout must contain accept, reject and tvdesc; a missing id gives null and
        // a NullPointerException on the next call.
        acceptButton = (Button) dialog.findViewById(R.id.accept);
        acceptButton.setVisibility(View.VISIBLE);
        acceptButton.setText(positiveText);
        // Without a positive listener the button stays visible with its label but has no click
        // handler.
        if (positiveListener != null) {
            acceptButton.setOnClickListener(new UpdateAcceptListener(this,
                    dialog));
        }

        rejectButton = (Button) dialog.findViewById(R.id.reject);
        rejectButton.setVisibility(View.VISIBLE);
        rejectButton.setText(negativeText);

        // Without a negative listener, both a reject tap and the back key do nothing.
        if (negativeListener != null) {
            rejectButton.setOnClickListener(new UpdateRejectListener(this,
                    dialog));
        }


        final TextView descriptionView = (TextView) dialog.findViewById(R.id.tvdesc);
        descriptionView.setText(message);

        // The back key is forwarded to the reject button, so it runs the negative listener.
        dialog.setOnKeyListener(new UpdateBackKeyListener(this));
        return dialog;
    }
}
