/*
 * A color-picker preference for the overlay text color; its static reader and its own setup share
 * one key and a black default, so the settings screen and other readers agree on the value.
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

public class TextColorPreference extends ColorPreference {

    public static final String KEY = "overlay_text_color";
    public static final int DEFAULT_VALUE = Color.BLACK;

    /**
     * Reads the stored color straight from SharedPreferences, returning black when nothing is
     * saved under KEY.
     */
    @ColorInt
    public static int get(@NonNull SharedPreferences preferences) {
        return preferences.getInt(KEY, DEFAULT_VALUE);
    }

    public TextColorPreference(Context context) {
        super(context);
        initPreference();
    }

    public TextColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    /**
     * Called from each constructor after super, overriding any key or default taken from XML.
     */
    private void initPreference() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_format_color_text_primary_24dp));
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
