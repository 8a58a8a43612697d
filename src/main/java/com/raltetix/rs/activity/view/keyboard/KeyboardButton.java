package com.raltetix.rs.activity.view.keyboard;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.raltetix.rs.util.Logger;

/**
 * RSButton
 */
public final class KeyboardButton implements KeyEventSource {
    private final String tag = "RSButton";
    private Bitmap pressedBitmap = null;
    private Bitmap releasedBitmap = null;
    private Bitmap pressedOverlay = null;
    private Bitmap releasedOverlay = null;
    private Paint paint = null;
    private Resources resources = null;
    private int pressedResId = -1;
    private int releasedResId = -1;

    private float x = 0;
    private float y = 0;
    private float width = 0;
    private float height = 0;
	private int marginTop = 0;
	private int marginLeft = 0;
	private int marginBottom = 0;
	private int marginRight = 0;

    private int state = 101;
    private int keyCode = -1;
    private boolean scaleBitmaps = true;

    public KeyboardButton() {
        paint = new Paint();
    }

    private KeyboardButton(float x, float y, float width, float height) {
        this();
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final void resetMargins() {
		marginTop = 3;
		marginLeft = 3;
		marginBottom = 3;
		marginRight = 3;
    }

    private void setMarginTop(int i) {
		marginTop = i;
    }

    private void setMarginLeft(int i) {
		marginLeft = i;
    }

    private void setMarginBottom(int i) {
		marginBottom = i;
    }

    private void setMarginRight(int i) {
		marginRight = i;
    }

    public void setX(float value) {
        this.x = value;
    }

    public void setY(float value) {
        this.y = value;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    public float getLeft() {
        return this.x + marginLeft;
    }

    public float getTop() {
        return this.y + marginTop;
    }

    public float getDrawWidth() {
            int len = marginTop + marginRight;
            return len >= width ? 1 : ((int)width) - len;
    }

    public float getDrawHeight() {
            int len = marginLeft + marginBottom;
            return  len >= height ? 1 : ((int)height) - len;
    }

    public void updateBitmaps() {
        if (pressedResId != -1) {
            if (scaleBitmaps == false) {
                storePressed(Bitmap.createScaledBitmap(loadPressedBitmap(resources, pressedResId), (int) getDrawWidth(), (int) getDrawHeight(), true));
            } else {
                storePressed(loadNinePatch(pressedResId, (int) getDrawWidth(), (int) getDrawHeight()));
            }
        }

        if (releasedResId != -1) {
            if (scaleBitmaps == false) {
                storeReleased(Bitmap.createScaledBitmap(loadReleasedBitmap(resources, releasedResId), (int) getDrawWidth(), (int) getDrawHeight(), true));
            } else {
                storeReleased(loadNinePatch(releasedResId, (int) getDrawWidth(), (int) getDrawHeight()));
            }
        }
    }

    private Bitmap loadNinePatch(int resId, int width, int height) {
        Bitmap b = BitmapFactory.decodeResource(resources, resId);
        byte[] chunk = b.getNinePatchChunk();
        NinePatchDrawable npDrawable = new NinePatchDrawable(b, chunk, new Rect(), null);
        Bitmap bitmap = null;
        Canvas canvas = null;

        npDrawable.setBounds(0, 0, width, height);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        npDrawable.draw(canvas);

        return bitmap;
    }

    public Bitmap loadPressedBitmap(Resources resources, int resId) {
        this.resources = resources;
        this.pressedResId = resId;
        return storePressed(BitmapFactory.decodeResource(resources, resId));
    }

    public Bitmap loadReleasedBitmap(Resources resources, int resId) {
        this.resources = resources;
        this.releasedResId = resId;
        return storeReleased(BitmapFactory.decodeResource(resources, resId));
    }

    public void setPressedOverlay(Bitmap bitmap) {
        this.pressedOverlay = bitmap;
    }

    public void setReleasedOverlay(Bitmap bitmap) {
        this.releasedOverlay = bitmap;
    }

    private Bitmap storePressed(Bitmap bitmap) {
        this.pressedBitmap = bitmap;
        return pressedBitmap;
    }

    private Bitmap storeReleased(Bitmap bitmap) {
        this.releasedBitmap = bitmap;
        return releasedBitmap;
    }

    public void draw(Canvas canvas) {
        if (null == canvas) {
            Logger.error(tag, "canvas is null!");
            return;
        }

        if (state == 100) {
            if (pressedBitmap != null) {
				canvas.drawBitmap(pressedBitmap, getLeft(), getTop(), paint);
                if (pressedOverlay != null) {
                    drawOverlay(canvas, pressedOverlay);
                }
            }
        } else {
            if (releasedBitmap != null) {
                            canvas.drawBitmap(releasedBitmap, getLeft(), getTop(), paint);
                if (releasedOverlay != null) {
                    drawOverlay(canvas, releasedOverlay);
                }
            }
        }
    }

    private void drawOverlay(Canvas canvas, Bitmap bitmap) {
        int left = (int) getLeft() + ((int) getDrawWidth() - bitmap.getWidth()) / 2;
        int top = (int) getTop() + ((int) getDrawHeight() - bitmap.getHeight()) / 2;
        canvas.drawBitmap(bitmap, left, top, paint);
    }

    public void recycleBitmaps() {
        if (pressedBitmap != null) {
            pressedBitmap.recycle();
            pressedBitmap = null;
        }
        if (releasedBitmap != null) {
            releasedBitmap.recycle();
            releasedBitmap = null;
        }
    }	

    public void destroy() {
        Logger.debug(tag, "RSButton destroy code(" + keyCode +")");
        recycleBitmaps();
        paint = null;
        resources = null;
    }

    public void setState(int value) {
        this.state = value;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public int getKeyCode() {
        return this.keyCode;
    }
}
