package com.tools.screenshot.ui.common;

import android.content.Context;
import android.support.annotation.ColorInt;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;

/**
 * Represents a fragment that has a custom color for status bar.
 */
interface StatusBarColorProvider extends ISlideBackgroundColorHolder {
    /**
     * @return Integer representing the color of your status bar.
     */
    @ColorInt
    int colorStatusBar(Context context);
}
