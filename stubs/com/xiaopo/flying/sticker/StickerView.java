/*
 * Replacement for the StickerView library's view (not served here): a FrameLayout that draws
 * stickers over its child views. A touch on a sticker selects it and drags it; the selected
 * sticker shows a frame with a delete handle (top left) and a scale/turn handle (bottom right).
 * Clicks, double taps, drags, scaling and deletions are reported to the listener. createBitmap
 * renders the children and the stickers without the selection frame.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        /**
         * Nothing in this stub calls this, as it draws no flip handle; the library's view by
         * default has a flip icon at the top right, beside its delete and zoom icons.
         */
        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Matrix downMatrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker selected;
    private int mode = NONE;
    private float downX, downY, centerX, centerY;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStrokeWidth(2);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker in the middle of the view and selects it.
     */
    public void addSticker(Sticker sticker) {
        sticker.matrix.setTranslate(Math.max(0, (getWidth() - sticker.getWidth()) / 2f),
                Math.max(0, (getHeight() - sticker.getHeight()) / 2f));
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /**
     * Renders the child views and the stickers into a bitmap of the view's size.
     */
    public Bitmap createBitmap() {
        selected = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        invalidate();
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (selected != null) {
            float[] c = selected.corners();
            framePaint.setColor(Color.GRAY);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            framePaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], handleRadius, framePaint);
            framePaint.setColor(Color.WHITE);
            float arm = handleRadius / 2;
            canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, framePaint);
            canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, framePaint);
            framePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], handleRadius, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                mode = NONE;
                if (selected != null) {
                    float[] c = selected.corners();
                    if (Math.hypot(x - c[0], y - c[1]) <= handleRadius * 1.5) {
                        Sticker deleted = selected;
                        stickers.remove(deleted);
                        selected = null;
                        invalidate();
                        if (listener != null) {
                            listener.onStickerDeleted(deleted);
                        }
                        return true;
                    }
                    if (Math.hypot(x - c[4], y - c[5]) <= handleRadius * 1.5) {
                        mode = ZOOM;
                        centerX = (c[0] + c[4]) / 2;
                        centerY = (c[1] + c[5]) / 2;
                    }
                }
                if (mode == NONE) {
                    selected = null;
                    for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            selected = stickers.get(i);
                            mode = DRAG;
                        }
                    }
                }
                if (selected != null) {
                    downMatrix.set(selected.matrix);
                }
                invalidate();
                return selected != null;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    selected.matrix.set(downMatrix);
                    selected.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM) {
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX) - Math.atan2(downY - centerY, downX - centerX));
                    selected.matrix.set(downMatrix);
                    selected.matrix.postScale(scale, scale, centerX, centerY);
                    selected.matrix.postRotate(degrees, centerX, centerY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (selected != null && listener != null) {
                    if (mode == ZOOM) {
                        listener.onStickerZoomFinished(selected);
                    } else if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        listener.onStickerDragFinished(selected);
                    } else if (lastClicked == selected
                            && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastClicked = null;
                        listener.onStickerDoubleTapped(selected);
                    } else {
                        lastClicked = selected;
                        lastClickTime = event.getEventTime();
                        listener.onStickerClicked(selected);
                    }
                }
                mode = NONE;
                return true;
            // Events for a second finger land here and only report whether a gesture is running,
            // so there is no two-finger pinch or turn, unlike the library, which scales and
            // rotates the selected sticker with two fingers.
            default:
                return mode != NONE;
        }
    }
}
