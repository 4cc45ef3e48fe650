/*
 * Stores the italic flag for the overlay text as a boolean under KEY. The static get lets drawing
 * code read it without inflating the preference.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Switch preference: draw the overlay text in italic. Off by default.
 */
public class ItalicTextPreference extends SwitchPreference {

    public static final String KEY = "italic_text";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean get(@NonNull SharedPreferences preferences) {
        // An unset key reads as DEFAULT_VALUE, which is false.
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public ItalicTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ItalicTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ItalicTextPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        // Runs after the super constructor, so it wins over any android:key or default from XML.
        // Renaming KEY moves the setting and leaves values stored under the old name unread.
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
