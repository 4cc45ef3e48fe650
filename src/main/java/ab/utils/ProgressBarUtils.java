package ab.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Wraps a ProgressBar in a decorator. Calling forMenu turns the bar into a square, indeterminate,
 * white spinner sized for a menu item, and get returns the same bar after styling.
 */
public final class ProgressBarUtils
{
    private ProgressBarUtils()
    {
    }

    public static ProgressBarDecorator decorate(ProgressBar progressBar)
    {
        return new ProgressBarDecorator(progressBar);
    }

    public static class ProgressBarDecorator
    {
        private final ProgressBar progressBar;

        ProgressBarDecorator(ProgressBar progressBar)
        {
            this.progressBar = progressBar;
        }

        @SuppressWarnings("UnusedReturnValue")
        public ProgressBarDecorator forMenu()
        {
            Context context = this.progressBar.getContext();
            Resources resources = context.getResources();
            // The side length comes from the menu_item_size dimension, converted to whole pixels.
            int size = resources.getDimensionPixelSize(R.dimen.menu_item_size);

            setSize(size);
            progressBar.setIndeterminate(true);
            // The tint goes on the indeterminate drawable, which is the one shown once
            // indeterminate mode is on.
            DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), Color.WHITE);

            return this;
        }

        public ProgressBar get()
        {
            return this.progressBar;
        }

        private void setSize(int size)
        {
            // New plain LayoutParams replace whatever params the bar had, so any margins or
            // parent-specific settings are dropped.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
            progressBar.setLayoutParams(params);
        }
    }
}
