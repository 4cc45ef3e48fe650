package com.tools.screenshot.settings.video.ui.preferences.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Switch preference: show the magic button (tap to pause or resume, double tap to stop) while
 * recording. The border option depends on it. Off by default.
 */
public class MagicButtonPreference extends SwitchPreference {

    public static final String KEY = "magic_button";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean isEnabled(@NonNull SharedPreferences preferences) {
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public MagicButtonPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public MagicButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public MagicButtonPreference(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Called by the settings screen when it is destroyed. The preference holds nothing beyond its
     * screen, so there is nothing to release.
     */
    public void destroy() {
    }

    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
