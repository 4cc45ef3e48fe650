/*
 * Loads drawable resources and tints them with a color given as a resource, a raw ARGB int or the
 * theme's colorPrimary. The public loaders funnel into getColoredWithActualColor, which loads
 * through loadDrawable and tints through getColored; a resource that fails to load yields null
 * instead of an exception.
 */
package ab.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.mikepenz.materialize.util.UIUtils;

import timber.log.Timber;

public final class DrawableUtils {

    private DrawableUtils() {
        // Don't instantiate
    }

    public static Drawable getColoredWithColorRes(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        return getColoredWithActualColor(context, drawableRes, color);
    }

    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableRes, int color) {
        return getColoredWithActualColor(context, drawableRes, color);
    }

    /**
     * A settings icon: the drawable tinted with the colorPrimary of the context's theme.
     */
    public static Drawable getIconDrawable(Context context, @DrawableRes int drawableRes) {
        return getColoredWithActualColor(context, drawableRes, UIUtils.getThemeColor(context, R.attr.colorPrimary));
    }

    public static Drawable getColoredWithActualColor(Context context, @DrawableRes int drawableRes, int actualColor) {
        Drawable drawable = loadDrawable(context, drawableRes);
        return getColored(drawable, actualColor);
    }

    public static Drawable getColored(Drawable drawable, int actualColor) {
        if (drawable == null) {
            return null;
        }
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();

        // From API 21 DrawableCompat.setTint is used; on older versions an SRC_IN color filter
        // paints the color over the drawable's opaque pixels, keeping its shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, actualColor);
        } else {
            drawable.setColorFilter(actualColor, PorterDuff.Mode.SRC_IN);
        }

        return drawable;
    }

    private static Drawable loadDrawable(Context context, @DrawableRes int id) {
        Drawable drawable = null;
        // Any Throwable, such as a missing resource, is logged and turned into null, which
        // getColored passes through.
        try {
            drawable = ContextCompat.getDrawable(context, id);
        } catch (Throwable t) {
            Timber.e(t);
        }

        return drawable;
    }

}
