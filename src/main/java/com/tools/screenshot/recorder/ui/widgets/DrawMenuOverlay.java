/*
 * Builds a toolbar whose close, undo, redo and change-color buttons each forward a click to the
 * Listener, which owns the actual drawing actions. The bar is half the real screen width and one
 * icon high. It sits in a system window anchored top-left that does not take focus. setColor keeps
 * the change-color button painted with the current stroke color.
 */
package com.tools.screenshot.recorder.ui.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.triggers.AbstractOverlayManager;

/**
 * The Menu on top of the screen for the {@link CanvasOverlay}
 */

public class DrawMenuOverlay extends AbstractOverlayManager {

    private final Listener listener;
    /**
     * Read when the inflated change-color button is first painted.
     */
    private int color;
    private View changeColorButton;
    private int width;
    private int height;

    public DrawMenuOverlay(Service service,
                           WindowViewManager windowViewManager,
                           MiscNotificationFactory miscNotificationFactory,
                           @ColorInt int color,
                           @NonNull Listener listener) {
        super(service, windowViewManager, miscNotificationFactory);

        this.color = color;
        this.listener = listener;

        setMoveable(false);
    }

    /**
     * changeColorButton is assigned only in the inflate callback, so this must wait until the menu
     * has been inflated.
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
        changeColorButton.setBackgroundColor(this.color);
    }

    @Override
    protected int getWidth() {
        return width;
    }

    @Override
    protected int getHeight() {
        return height;
    }

    @Override
    @SuppressLint("InflateParams")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener listener) {
        // Half the real display width: on a 1080-pixel-wide screen the bar is 540 pixels.
        width = windowViewManager.getRealMetrics().widthPixels / 2;
        // One icon high, measured in pixels rather than dp.
        height = getIconSize();
        // Inside this callback, listener is the inflate-finished parameter and this.listener is
        // the menu Listener.
        asyncLayoutInflater.inflate(R.layout.view_overlay_menu_draw, null, (view, resid, parent) -> {
            view.findViewById(R.id.close).setOnClickListener((v) -> this.listener.onClose());

            view.findViewById(R.id.undo).setOnClickListener((v) -> this.listener.onUndo());

            view.findViewById(R.id.redo).setOnClickListener((v) -> this.listener.onRedo());

            changeColorButton = view.findViewById(R.id.change_color);
            // Uses the color field, so the button matches the most recent setColor or the
            // constructor's color.
            changeColorButton.setBackgroundColor(color);
            changeColorButton.setOnClickListener((v) -> this.listener.onChangeColor());

            listener.onInflateFinished(view, resid, parent);
        });
    }

    @NonNull
    @Override
    protected WindowManager.LayoutParams createParams() {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the bar's rectangle pass to windows behind it.
        // FLAG_NOT_FOCUSABLE keeps key input away from the bar.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getWidth(), getHeight(),
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes the window's x and y offsets count from the screen's top-left
        // corner.
        params.gravity = Gravity.START | Gravity.TOP;

        return params;
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "canvas.overlay.x.pos";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "canvas.overlay.y.pos";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getIconSize() {
        // Converts 24 density-independent pixels to pixels: a density of 2.75 gives (int) 66.0 =
        // 66.
        return (int) (windowViewManager.getRealMetrics().density * 24);
    }

    /**
     * The menu only forwards clicks; the implementer performs the actions.
     */
    public interface Listener {
        void onUndo();

        void onRedo();

        void onChangeColor();

        void onClose();
    }

}
