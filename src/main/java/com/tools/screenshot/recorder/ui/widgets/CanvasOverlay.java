/*
 * Provides a full-screen, transparent drawing layer. createView sizes the overlay to the real
 * display metrics and builds a CanvasView directly. setupView then styles that view and routes
 * touches into it, so strokes follow the finger. undo, redo and setColor forward to the same
 * CanvasView, so they may only be called after createView has run.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.graphics.CanvasView;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;

/**
 * Our overlay view for drawing on the screen
 */

public class CanvasOverlay extends AbstractOverlayManager {

    /**
     * Initial stroke color, applied once in setupView; setColor later changes the view's paint but
     * not this field.
     */
    private int color;
    private int width;
    private int height;

    /**
     * Assigned only in createView and null until then.
     */
    private CanvasView canvasView;

    public CanvasOverlay(Service service,
                         WindowViewManager windowViewManager,
                         MiscNotificationFactory miscNotificationFactory,
                         @ColorInt int color) {
        super(service, windowViewManager, miscNotificationFactory);
        this.color = color;
        setMoveable(false);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    //listener stuff

    public void undo() {
        canvasView.undo();
    }

    public void redo() {
        canvasView.redo();
    }

    public void setColor(@ColorInt int color) {
        canvasView.setPaintStrokeColor(color);
    }

    //lifecycle methods

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
        DisplayMetrics metrics = windowViewManager.getRealMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // Built in code rather than inflated, so the inflate-finished callback is invoked
        // synchronously with resource id 0 and no parent.
        canvasView = new CanvasView(context);
        listener.onInflateFinished(canvasView, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setupView(View view) {
        super.setupView(view);

        // A transparent base keeps the screen underneath visible while drawing.
        canvasView.setBaseColor(Color.TRANSPARENT);
        canvasView.setPaintStrokeColor(color);
        canvasView.setPaintStrokeWidth(10);
        // Every touch on the overlay goes to the canvas, and its return value decides whether the
        // event is consumed.
        canvasView.setOnTouchListener((v, event) -> canvasView.onTouchEvent(event));
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "";
    }

}
