package app.doodle.common.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import ab.utils.DrawableUtils;

/**
 * Small helpers for adding, removing and colouring views.
 */
public final class ViewUtils {

    /**
     * Takes the view out of its parent; a null view or one without a parent is left alone.
     */
    public static void removeView(@Nullable View view) {
        ViewParent parent = view != null ? view.getParent() : null;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Adds the view at the index, taking it out of any parent it has first.
     */
    public static void addView(ViewGroup container, View view, int index) {
        removeView(view);
        container.addView(view, index);
    }

    /**
     * Tints the view's background, so a shaped background keeps its shape; a view without one gets
     * a plain colour.
     */
    public static void setBackgroundColor(View view, @ColorInt int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            view.setBackground(DrawableUtils.getColored(background, color));
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    private ViewUtils() {}
}
