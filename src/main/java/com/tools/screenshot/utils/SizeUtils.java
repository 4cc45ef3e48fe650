package com.tools.screenshot.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to screen pixels.
 */
public final class SizeUtils {

    /**
     * Example: 16dp at density 2.0 gives 32px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private SizeUtils() {}
}
