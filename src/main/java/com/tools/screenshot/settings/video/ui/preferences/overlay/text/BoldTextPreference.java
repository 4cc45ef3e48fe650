/*
 * Holds the bold flag for the overlay text under KEY. The switch stores it, and the static get
 * reads it from any SharedPreferences without the preference being shown.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Switch preference: draw the overlay text in bold. Off by default.
 */
public class BoldTextPreference extends SwitchPreference {

    public static final String KEY = "bold_text";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean get(@NonNull SharedPreferences preferences) {
        // Returns false until the switch has stored a value.
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public BoldTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public BoldTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public BoldTextPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        // Key and default are set here for all three constructors and override the XML, so the
        // value is stored under KEY whatever the layout declares.
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
