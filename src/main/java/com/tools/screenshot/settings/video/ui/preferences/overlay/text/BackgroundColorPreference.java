/*
 * A color-picker preference that stores the overlay text's background color as an int under a
 * fixed key, and lets other code read that value back without the preference being shown.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.rarepebble.colorpicker.ColorPreference;
import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class BackgroundColorPreference extends ColorPreference {

    /**
     * Transparent, so the text has no visible background until a color is picked.
     */
    public static final int DEFAULT_VALUE = Color.TRANSPARENT;

    public static final String KEY = "overlay_text_color_bg";

    @ColorInt
    public static int getColor(@NonNull SharedPreferences preferences) {
        return preferences.getInt(KEY, DEFAULT_VALUE);
    }

    public BackgroundColorPreference(Context context) {
        super(context);
        initPreference();
    }

    public BackgroundColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    /**
     * Runs after super in both constructors, so the key and default set here replace any given in
     * XML attributes.
     */
    private void initPreference() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_paint_primary_24dp));
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
