/*
 * The keys are bitmap buttons rather than child views: createButtons builds one per entry of
 * KEY_CODES, and layoutButtons places, sizes and paints them whenever the view is resized, so the
 * pad fills whatever size it is given.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.activity.view.keyboard.KeyEventSource;
import com.raltetix.rs.activity.view.keyboard.KeyboardButton;
import com.raltetix.rs.activity.view.keyboard.RSAbstractKeyboard;

/**
 * The number keypad of the access-code screen: the digits, a delete key, and the connect key
 * (key code 11) that the screen itself handles. Digits and delete edit the target field when
 * their key is released.
 */
public final class RSNumberKeyboardEx extends RSAbstractKeyboard {

    public static final int KEY_DELETE = 10;
    public static final int KEY_CONNECT = 11;

    /** Keys in their order on the pad. */
    private static final int[] KEY_CODES = {1, 2, 3, 4, 5, 6, 7, 8, 9, KEY_DELETE, 0, KEY_CONNECT};

    /**
     * Stays null until setTargetView is called; with no target set, every key event is ignored.
     */
    private EditText targetView;

    public RSNumberKeyboardEx(Context context) {
        super(context);
    }

    public RSNumberKeyboardEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTargetView(EditText targetView) {
        this.targetView = targetView;
    }

    @Override
    protected void createButtons(Context context) {
        // The array index is the position on the pad; layoutButtons turns index i into column i %
        // gridColumns and row i / gridColumns.
        buttons = new KeyboardButton[KEY_CODES.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new KeyboardButton();
            buttons[i].setKeyCode(KEY_CODES[i]);
            buttons[i].resetMargins();
        }
    }

    /** Lays the keys out in gridColumns columns over the whole view. */
    @Override
    protected void layoutButtons() {
        // Before the first layout the size is zero, which would give zero-size keys; onSizeChanged
        // calls this again once the size is known.
        if (buttons == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Ceiling division: 12 keys in 3 columns give (12 + 2) / 3 = 4 rows, and in 5 columns (12
        // + 4) / 5 = 3 rows, the last one partly empty.
        int rows = (buttons.length + gridColumns - 1) / gridColumns;
        float width = (float) getWidth() / gridColumns;
        float height = (float) getHeight() / rows;
        for (int i = 0; i < buttons.length; i++) {
            KeyboardButton button = buttons[i];
            button.setX((i % gridColumns) * width);
            button.setY((i / gridColumns) * height);
            button.setWidth(width);
            button.setHeight(height);
            button.loadReleasedBitmap(getResources(), R.drawable.keypad_key);
            button.loadPressedBitmap(getResources(), R.drawable.keypad_key_pressed);
            button.updateBitmaps();
            // The label text is half the drawn key height, e.g. 40 for an 80-pixel key; both
            // states share one bitmap, so the label stays the same when the key is pressed.
            Bitmap label = drawLabel(button.getKeyCode(), (int) button.getDrawHeight() / 2);
            button.setReleasedOverlay(label);
            button.setPressedOverlay(label);
        }
    }

    private Bitmap drawLabel(int keyCode, int size) {
        String text = keyCode == KEY_DELETE ? "Del"
                : keyCode == KEY_CONNECT ? getResources().getString(R.string.manual_connect) : String.valueOf(keyCode);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Clamped to 1 so that a tiny key still gives a valid text size and bitmap height.
        paint.setTextSize(Math.max(size, 1));
        // The width is the measured text plus one pixel; the height is the text size, which is
        // also the baseline, plus the descent, so strokes below the baseline are not cut off.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(text) + 1, Math.max(size, 1) + (int) paint.descent(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, Math.max(size, 1), paint);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutButtons();
    }

    @Override
    protected void handleButtonEvent(KeyEventSource source) {
        // State 101 is a release, so presses (100) do nothing here.
        if (source.getState() != 101 || targetView == null) {
            return;
        }
        int keyCode = source.getKeyCode();
        if (keyCode == KEY_DELETE) {
            int length = targetView.getText().length();
            if (length > 0) {
                targetView.getText().delete(length - 1, length);
            }
        } else if (keyCode < KEY_DELETE) {
            targetView.append(String.valueOf(keyCode));
        }
    }
}
