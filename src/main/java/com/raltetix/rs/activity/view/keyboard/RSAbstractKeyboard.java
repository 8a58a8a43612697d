package com.raltetix.rs.activity.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltetix.rs.activity.tcl.R;
import com.raltetix.rs.util.AppUtils;
import com.raltetix.rs.util.Logger;

public abstract class RSAbstractKeyboard extends View implements View.OnClickListener, View.OnTouchListener, KeyboardListener {
	private final String tag = "RSAbstractKeyboard";
	protected Context context = null;
	protected KeyboardListener listener = null;
	protected KeyboardButton[] buttons = null;

	protected KeyboardButton pressedButton = null;
	protected KeyboardButton secondButton = null;
	protected boolean touchEnabled = false;

	protected int offsetX = 0;
	protected int offsetY = 0;
	protected int gridColumns = 8;
	protected int gridRows = 10;

	protected abstract void createButtons(Context context);

	protected abstract void layoutButtons();

	protected abstract void handleButtonEvent(KeyEventSource source);

	public RSAbstractKeyboard(Context context) {
		super(context);
		init(context);
	}

	public RSAbstractKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RSAbstractKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

		this.context = context;
		setOnTouchListener(this);
		createButtons(context);
		setOnClickListener(this);

		if (AppUtils.isLandscape((Activity) context)) {
			this.gridColumns = 8;
			this.gridRows = 10;
		} else {
			this.gridColumns = 3;
			this.gridRows = 5;
		}
		touchEnabled = true;
		layoutButtons();
	}

	private void updateGridSize(Context context) {
		if (AppUtils.isLandscape((Activity) context)) {
			gridColumns = 8;
			gridRows = 10;
		} else {
			gridColumns = 3;
			gridRows = 5;
		}
	}

	private void loadBitmaps() {
		if (null == buttons)
			return;
		int len = buttons.length;
		for (int i = 0; i < len; i++) {
			buttons[i].updateBitmaps();
		}
	}

	private void recycleBitmaps() {
		if (null == buttons)
			return;
		int len = buttons.length;
		for (int i = 0; i < len; i++) {
			buttons[i].recycleBitmaps();
		}
	}

	public void release() {
		listener = null;

		if (buttons != null) {
			int len = buttons.length;
			for (int i = 0; i < len; i++) {
				buttons[i].destroy();
				buttons[i] = null;
			}
		}
		buttons = null;
		pressedButton = null;
		secondButton = null;
	}

	public final void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public final void setKeyboardListener(KeyboardListener l) {
		this.listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (buttons == null)
			return;
		int len = buttons.length;
		for (int i = 0; i < len; i++) {
			if (buttons[i] != null) {
				buttons[i].draw(canvas);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		if (e.getPointerCount() > 2) {
			return true;
		}

		if (!touchEnabled) {
			return true;
		}

		try {

			KeyboardButton button = findButtonAt(e.getX(), e.getY());
			if (e.getPointerCount() > 1) {
				// second pointer going down or up: use the second pointer's position
				if (e.getAction() == MotionEvent.ACTION_POINTER_2_DOWN || e.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
					button = findButtonAt(e.getX(1), e.getY(1));
				}
			} else {
				button = findButtonAt(e.getX(), e.getY());
			}
			if (null == button) {
				if (e.getAction() == MotionEvent.ACTION_UP) {
					releaseAll();
					invalidate();
				}
				return true;
			}

			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setButtonState(button, 100);
				pressedButton = button;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				setButtonState(pressedButton, 101);
				setButtonState(secondButton, 101);
				setButtonState(button, 100);

				pressedButton = button;
				break;

			case MotionEvent.ACTION_POINTER_2_DOWN:
				setButtonState(pressedButton, 101);
				setButtonState(button, 100);

				secondButton = button;
				break;

			case MotionEvent.ACTION_POINTER_2_UP:
				setButtonState(button, 101);
				releaseOthers(button, secondButton);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				setButtonState(button, 101);
				releaseOthers(button, pressedButton);
				break;

			case MotionEvent.ACTION_MOVE:
				if (e.getPointerCount() == 1) {
					releaseOthers(button, pressedButton);
					releaseOthers(button, secondButton);
					setButtonState(button, 100);
					pressedButton = button;
				}
				break;

			case MotionEvent.ACTION_UP:
				setButtonState(button, 101);
				releaseOthers(button, pressedButton);
				releaseOthers(button, secondButton);
				break;
			}
			invalidate();
		} catch (Exception ex) {
			Logger.debug(tag, ex);
			releaseAll();
			invalidate();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public final void onButtonEvent(KeyEventSource source) {
		if (source.getState() == 101) {
			performClick();
		}

		handleButtonEvent(source);
		if (listener != null) {
			listener.onButtonEvent(source);
		}
	}

	private void setButtonState(KeyboardButton button, int state) {
		if (button != null) {
			if (button.getState() != state) {
				button.setState(state);
				onButtonEvent(button);
			}
		}
	}

	private static void releaseOthers(KeyboardButton current, KeyboardButton button) {
		if (button != null) {
			if (current != null) {
				if (button != current) {
					button.setState(101);
				}
			}
		}
	}

	private void releaseAll() {
		if (buttons == null)
			return;
		int len = buttons.length;
		for (int i = 0; i < len; i++) {
			buttons[i].setState(101);
		}
	}

	private KeyboardButton findButtonAt(float x, float y) {
		if (buttons == null)
			return null;
		int len = buttons.length;
		for (int i = 0; i < len; i++) {

			float left = buttons[i].getLeft();
			float width = buttons[i].getDrawWidth();
			float top = buttons[i].getTop();
			float height = buttons[i].getDrawHeight();

			if (x < left)
				continue;
			if (x > left + width)
				continue;
			if (y < top)
				continue;
			if (y <= top + height)
				return buttons[i];
		}

		return null;
	}

	private int getKeypadMaxHeight() {
		Resources res = context.getResources();
		return res.getDimensionPixelSize(R.dimen.keypad_maxheight);
	}

	private int dpToPixels(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		height = Math.min(height, getKeypadMaxHeight());
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
