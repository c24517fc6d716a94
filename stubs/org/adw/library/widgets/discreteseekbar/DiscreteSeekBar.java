// Stand-in for the discrete seek bar library, which no registry serves: a plain horizontal slider
// from 0 to max (100 unless set) that reports drags to its listener and shows its value, through
// the transformer if one is set. setProgress keeps the value within 0..max, as the library does,
// and tells no listener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {
    /**
     * The bar's listener.
     */
    public interface OnProgressChangeListener {
        /**
         * The value changed; fromUser is true when the user dragged the bar.
         */
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        /**
         * The user touched the bar.
         */
        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        /**
         * The user let go of the bar.
         */
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /**
     * Turns the bar's value into the number it shows.
     */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int value;
    private OnProgressChangeListener listener;
    private NumericTransformer transformer;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        // Leaves the current value as it is, even above the new max, where the library brings it
        // back into range; onDraw still stops the thumb at the bar's end.
        this.max = max;
        invalidate();
    }

    public void setProgress(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        // Does not redraw, so the shown number only changes at the next redraw; the library
        // updates its indicator here.
        this.transformer = transformer;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 2.5f), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        int touched = Math.round(max * Math.min(1f, Math.max(0f, (event.getX() - getPaddingLeft()) / width)));
        if (touched != value) {
            value = touched;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value, true);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float y = getHeight() * 0.7f;
        float x = left + width * Math.min(1f, (float) value / Math.max(1, max));
        paint.setColor(Color.GRAY);
        canvas.drawRect(left, y - 2, left + width, y + 2, paint);
        paint.setColor(Color.rgb(255, 160, 0));
        canvas.drawCircle(x, y, paint.getTextSize() / 2, paint);
        // Draws the number above the thumb at all times, where the library shows it in a floating
        // indicator only while the bar is pressed.
        canvas.drawText(String.valueOf(transformer == null ? value : transformer.transform(value)), x, paint.getTextSize(), paint);
    }
}
