/*
 * Keeps one boolean setting under KEY. The switch writes it and showBorder reads it back from any
 * SharedPreferences, and all three constructors apply the same key and default.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Switch preference: draw a background behind the magic button. Off by default; enabled only while
 * the magic button is on.
 */
public class MagicButtonBorderPreference extends SwitchPreference {

    public static final String KEY = "magic_button_border";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean showBorder(@NonNull SharedPreferences preferences) {
        // Returns DEFAULT_VALUE while nothing is stored yet, so a fresh install reads false.
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public MagicButtonBorderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public MagicButtonBorderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public MagicButtonBorderPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        // Runs after the super constructor, so this key replaces any key given in the layout XML
        // and matches what showBorder reads.
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
