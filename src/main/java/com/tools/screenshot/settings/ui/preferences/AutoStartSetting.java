/*
 * Gives a checkbox preference a fixed key and default whichever constructor is used. A static read
 * of the same value serves code that has no preference object, so both use the same key and
 * default.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Checkbox preference stored under KEY: start the screenshot service after the phone boots. Off by
 * default.
 */
public class AutoStartSetting extends CheckBoxPreference {

    public static final String KEY = "auto_start_service";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean get(@NonNull SharedPreferences preferences) {
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public AutoStartSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public AutoStartSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public AutoStartSetting(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Runs after the super constructor has read the XML attributes, so KEY and DEFAULT_VALUE
     * override any key or default given there.
     */
    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
