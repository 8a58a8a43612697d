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
public final class DialogBuilder {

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
    public DialogBuilder(final Context context) {
        this.context = context;
    }

    /**
     * Setter The message.
     *
     * @param message
     *      Message
     * @return DialogBuilder
     */
    private DialogBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    /**
     * Setter Agreement message.
     *
     * @return DialogBuilder
     */
    public DialogBuilder setAgreeMessage() {
        // getText returns a CharSequence. The cast only works while these resources hold unstyled
        // text; styled text returns a Spanned and throws ClassCastException.
        this.message = (String) this.context.getText(R.string.user_agree);
        return this;
    }

    /**
     * Setter Agreement title.
     *
     * @return DialogBuilder
     */
    public DialogBuilder setAgreeTitle() {
        this.title = (String) this.context.getText(R.string.user_agree_title);
        return this;
    }

    /**
     * Setter the title.
     *
     * @param title
     *      Title
     * @return DialogBuilder
     */
    private DialogBuilder setTitle(final String title) {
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
    private DialogBuilder setCustomView(final View view) {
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
    public DialogBuilder setPositiveButton(final OnClickListener listener) {
        // The label always comes from user_accept. Only the private overload accepts custom text.
        this.positiveText = (String) this.context.getText(R.string.user_accept);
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
    private DialogBuilder setPositiveButton(final String text,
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
    public DialogBuilder setNegativeButton(final OnClickListener listener) {
        // The label always comes from user_reject. Only the private overload accepts custom text.
        this.negativeText = (String) this.context.getText(R.string.user_reject);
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
    private DialogBuilder setNegativeButton(final String text,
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
     * @return {@link PlainDialog} dialog
     */
    public PlainDialog create() {

        // Each call builds a fresh PlainDialog and rebinds acceptButton and rejectButton to it. A
        // BackKeyListener from an earlier dialog built by this builder will therefore click the
        // newest dialog's reject button.
        final PlainDialog dialog = new PlainDialog(context);

        // The dialog layout must contain accept, reject, title and tvdesc. If any is missing,
        // findViewById returns null and the next call throws NullPointerException.
        acceptButton = (Button) dialog.findViewById(R.id.accept);
        acceptButton.setVisibility(View.VISIBLE);
        acceptButton.setText(positiveText);
        // With no listener the button is still shown with its label, but clicking it does nothing.
        if (positiveListener != null) {
            acceptButton.setOnClickListener(new AcceptClickListener(this,
                    dialog));
        }

        rejectButton = (Button) dialog.findViewById(R.id.reject);
        rejectButton.setVisibility(View.VISIBLE);
        rejectButton.setText(negativeText);

        if (negativeListener != null) {
            rejectButton.setOnClickListener(new RejectClickListener(this,
                    dialog));
        }
        
        final TextView titleView = (TextView) dialog.findViewById(R.id.title);
        titleView.setText(title);

        final TextView descriptionView = (TextView) dialog
                .findViewById(R.id.tvdesc);
        descriptionView.setText(message);

        // The back key goes through the reject button, so it does whatever the negative listener
        // does.
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }
}
