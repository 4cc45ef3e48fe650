/*
 * Replacement for MaterialRangeBar's RangeBar (not served here): a horizontal bar of ticks from
 * tickStart to tickEnd, one every tickInterval, with two pins that the user drags to a range of
 * tick indices. While a pin is dragged a bubble of pinRadius above it shows its value through the
 * pin text formatter. Every change of the pins is reported to the listener with the indices and
 * the tick values (rounded to whole numbers).
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int tickCount = 6;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private float pinRadius;
    /** The pin being dragged: -1 none, 0 left, 1 right. */
    private int dragged = -1;
    private OnRangeBarChangeListener listener;
    private PinTextFormatter formatter = value -> value;

    public RangeBar(Context context) {
        this(context, null);
    }

    /**
     * Only the display density is read from the context here; XML attributes such as the tick
     * range, colours or radii reach View and are otherwise ignored, unlike the library's RangeBar,
     * which reads them from attrs.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        pinRadius = 12 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTickStart(float tickStart) {
        setTicks(tickStart, tickEnd, tickInterval);
    }

    public void setTickEnd(float tickEnd) {
        setTicks(tickStart, tickEnd, tickInterval);
    }

    public void setTickInterval(float tickInterval) {
        setTicks(tickStart, tickEnd, tickInterval);
    }

    /**
     * Accepts the ticks only if they make at least two; the pins then span the whole bar.
     */
    private void setTicks(float start, float end, float interval) {
        int count = interval > 0 ? (int) ((end - start) / interval) + 1 : 0;
        if (count < 2) {
            throw new IllegalArgumentException("tickStart=" + start + " tickEnd=" + end + " tickInterval=" + interval);
        }
        tickStart = start;
        tickEnd = end;
        tickInterval = interval;
        tickCount = count;
        leftIndex = 0;
        rightIndex = count - 1;
        invalidate();
    }

    public double getTickInterval() {
        return tickInterval;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        requestLayout();
    }

    public void setPinTextFormatter(PinTextFormatter formatter) {
        this.formatter = formatter;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || leftPinIndex > rightPinIndex || rightPinIndex >= tickCount) {
            throw new IllegalArgumentException("left=" + leftPinIndex + " right=" + rightPinIndex + " tickCount=" + tickCount);
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        changed();
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, value(leftIndex), value(rightIndex));
        }
    }

    private String value(int index) {
        return String.valueOf(Math.round(tickStart + index * tickInterval));
    }

    private float barLeft() {
        return getPaddingLeft() + Math.max(thumbRadius, pinRadius);
    }

    private float barWidth() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius, pinRadius) - barLeft();
    }

    private float x(int index) {
        return barLeft() + barWidth() * index / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * pinRadius + 4 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the grey bar, the coloured span between the pins, the thumbs and the bubble of a
     * dragged pin are drawn, in fixed colours; the library's RangeBar also draws a mark at each
     * tick.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - 2 * thumbRadius;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
        paint.setColor(0xFF009688);
        canvas.drawLine(x(leftIndex), y, x(rightIndex), y, paint);
        for (int pin = 0; pin < 2; pin++) {
            int index = pin == 0 ? leftIndex : rightIndex;
            paint.setColor(0xFF009688);
            canvas.drawCircle(x(index), y, thumbRadius, paint);
            if (pin == dragged) {
                float bubbleY = y - thumbRadius - pinRadius;
                canvas.drawCircle(x(index), bubbleY, pinRadius, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(formatter.getText(value(index)), x(index), bubbleY - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int index = Math.round((x - barLeft()) / barWidth() * (tickCount - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(x - x(leftIndex)) <= Math.abs(x - x(rightIndex)) && !(leftIndex == rightIndex && index > rightIndex) ? 0 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched pin jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragged == 0 && Math.max(0, Math.min(rightIndex, index)) != leftIndex) {
                    leftIndex = Math.max(0, Math.min(rightIndex, index));
                    changed();
                } else if (dragged == 1 && Math.max(leftIndex, Math.min(tickCount - 1, index)) != rightIndex) {
                    rightIndex = Math.max(leftIndex, Math.min(tickCount - 1, index));
                    changed();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }
}
