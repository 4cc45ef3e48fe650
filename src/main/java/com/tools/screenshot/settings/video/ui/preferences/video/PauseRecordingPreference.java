/*
 * Holds the pause-recording flag under KEY. The switch writes it, and canPause reads it back from
 * any SharedPreferences without the preference on screen.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * Switch preference: record with the pause-able recorder, so a recording can be paused and
 * resumed. Off by default. VideoSettings.pauseRecording(boolean) writes the same key.
 */
public class PauseRecordingPreference extends SwitchPreference {

    public static final String KEY = "pause_recording";
    public static final boolean DEFAULT_VALUE = false;

    public static boolean canPause(@NonNull SharedPreferences preferences) {
        // A missing key gives DEFAULT_VALUE, so recording is not pausable until true has been
        // stored.
        return preferences.getBoolean(KEY, DEFAULT_VALUE);
    }

    public PauseRecordingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public PauseRecordingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public PauseRecordingPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        // This string has to stay equal to the key VideoSettings writes. Setting it after the
        // super constructor overrides any key from the XML.
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
