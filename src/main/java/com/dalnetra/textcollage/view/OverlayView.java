/*
 * Draws one bitmap in a view that fills its parent, centred until the first drag, and turns
 * touches into moves, a delete or a selection. showBitmap resets the position, bounds() works it
 * out lazily from the view's size, and both onDraw and onTouchEvent read it. Subclasses supply
 * onDelete and onSelect.
 */
package com.dalnetra.textcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap laid over the collage, filling its parent, that the user moves with a finger. In edit
 * mode it shows a frame and a delete handle at its top left corner. Touches outside it go on to
 * the views below.
 */
abstract class OverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    private Bitmap bitmap;
    /**
     * NaN in left marks a position not yet worked out, and top only counts once left is set. lastX
     * and lastY hold the previous touch point for move deltas.
     */
    private float left = Float.NaN, top, lastX, lastY;
    private boolean inEdit;

    OverlayView(Context context) {
        super(context);
        // The 12 dp radius serves both for drawing the handle and for the hit test, so the drawn
        // circle is exactly the tappable area.
        handle = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    void showBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        left = Float.NaN;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * The delete handle was tapped.
     */
    abstract void onDelete();

    /**
     * The overlay was touched.
     */
    abstract void onSelect();

    private RectF bounds() {
        // Centring waits until the first draw or touch because the view has no size at
        // construction; a 100x40 bitmap in a 500x300 view starts at (200, 130).
        if (Float.isNaN(left)) {
            left = (getWidth() - bitmap.getWidth()) / 2f;
            top = (getHeight() - bitmap.getHeight()) / 2f;
        }
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF bounds = bounds();
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.left, bounds.top, handle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF bounds = bounds();
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The handle test runs first and covers the whole circle around the corner, so a tap
            // just outside the bitmap's top left still deletes.
            if (inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= handle) {
                onDelete();
                return true;
            }
            // Returning false lets the touch fall through to the sibling views below, which is how
            // a tap outside one overlay reaches another.
            if (!bounds.contains(x, y)) {
                return false;
            }
            onSelect();
            bringToFront();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each move shifts the bitmap by the finger's travel since the last recorded point, so
            // the bitmap keeps its offset from the finger.
            left += x - lastX;
            top += y - lastY;
            invalidate();
        }
        // Recorded for every accepted event, up included, so the next move measures from here.
        lastX = x;
        lastY = y;
        return true;
    }
}
