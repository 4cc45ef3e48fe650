/*
 * Supplies a ViewPager transformer that scales, shifts and fades each page by its offset from the
 * current page.
 */
package com.tools.screenshot.utils;

import android.support.v4.view.ViewPager;

/**
 * Page transformers for ViewPager.
 */
public final class ViewPagerUtils {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * Pages shrink and fade as they leave the centre; pages beyond one page away are hidden.
     */
    public static ViewPager.PageTransformer getZoomOutPageTransformer() {
        return (page, position) -> {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float verticalMargin = page.getHeight() * (1 - scale) / 2;
            float horizontalMargin = page.getWidth() * (1 - scale) / 2;
            // Moves the shrunken page back toward the centre. For a 1000 by 1000 page at scale 0.9
            // both margins are 50, so the shift is 25px.
            page.setTranslationX(position < 0
                    ? horizontalMargin - verticalMargin / 2
                    : -horizontalMargin + verticalMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85..1 onto alpha 0.5..1. Position 0.1 gives scale 0.9 and alpha 0.5 +
            // (0.05 / 0.15) * 0.5, about 0.67. From an absolute position of 0.15 outward, scale
            // and alpha both stay at their minimums.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        };
    }

    private ViewPagerUtils() {}
}
