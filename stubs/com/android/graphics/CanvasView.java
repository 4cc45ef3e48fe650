/*
 * Replacement for CanvasView (not served here): a view to draw on with the finger. Each touch
 * gesture adds one stroke in the current drawer (free pen, line, rectangle, circle, ellipse or a
 * quadratic Bezier curve whose second gesture bends the line drawn by the first), using the
 * current stroke colour, width and opacity. Strokes are kept in a history for undo and redo and
 * are drawn over the base colour and an optional bitmap. Shapes are drawn as outlines; the fill
 * colour is only kept for callers that read it back.
 */
package com.android.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends View {

    public enum Drawer { PEN, LINE, RECTANGLE, CIRCLE, ELLIPSE, QUBIC_BEZIER }

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /** Number of strokes in the history that are shown; the rest can be redone. */
    private int shown;
    private Bitmap bitmap;
    private int baseColor = Color.WHITE;
    private Drawer drawer = Drawer.PEN;
    private int strokeColor = Color.BLACK;
    private int fillColor = Color.BLACK;
    private float strokeWidth = 3F;
    private int opacity = 255;
    private float startX, startY, endX, endY;
    /** True after the line of a Bezier stroke is drawn and before it is bent. */
    private boolean bending;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(baseColor);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        for (int i = 0; i < shown; i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!(drawer == Drawer.QUBIC_BEZIER && bending && shown > 0)) {
                    bending = false;
                    startStroke(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
                updateStroke(x, y);
                bending = drawer == Drawer.QUBIC_BEZIER && !bending;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        while (paths.size() > shown) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setAlpha(opacity);
        Path path = new Path();
        path.moveTo(x, y);
        paths.add(path);
        paints.add(paint);
        shown = paths.size();
        startX = endX = x;
        startY = endY = y;
    }

    private void updateStroke(float x, float y) {
        if (shown == 0) {
            return;
        }
        Path path = paths.get(shown - 1);
        if (drawer == Drawer.PEN) {
            path.lineTo(x, y);
            return;
        }
        path.reset();
        RectF bounds = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
        switch (drawer) {
            case LINE:
                path.moveTo(startX, startY);
                path.lineTo(x, y);
                break;
            case RECTANGLE:
                path.addRect(bounds, Path.Direction.CW);
                break;
            case CIRCLE:
                path.addCircle(startX, startY, (float) Math.hypot(x - startX, y - startY), Path.Direction.CW);
                break;
            case ELLIPSE:
                path.addOval(bounds, Path.Direction.CW);
                break;
            default:
                path.moveTo(startX, startY);
                if (bending) {
                    path.quadTo(x, y, endX, endY);
                } else {
                    path.lineTo(x, y);
                    endX = x;
                    endY = y;
                }
        }
    }

    public void undo() {
        if (shown > 0) {
            shown--;
            bending = false;
            invalidate();
        }
    }

    public void redo() {
        if (shown < paths.size()) {
            shown++;
            invalidate();
        }
    }

    /**
     * Drops every stroke, including those that could be redone; the bitmap stays.
     */
    public void clear() {
        paths.clear();
        paints.clear();
        shown = 0;
        bending = false;
        invalidate();
    }

    /**
     * True while at least one stroke is shown.
     */
    public boolean hasUnsavedChanges() {
        return shown > 0;
    }

    /**
     * Shows the bitmap at the top left, under the strokes.
     */
    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Renders the view (base colour, bitmap and shown strokes) into a new bitmap of its size.
     */
    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
        bending = false;
    }

    public void setPaintStrokeColor(int color) {
        strokeColor = color;
    }

    public int getPaintFillColor() {
        return fillColor;
    }

    public void setPaintFillColor(int color) {
        fillColor = color;
    }

    public float getPaintStrokeWidth() {
        return strokeWidth;
    }

    public void setPaintStrokeWidth(float width) {
        strokeWidth = width;
    }

    /**
     * Alpha from 0 to 255 for the strokes drawn from now on.
     */
    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
