package com.tools.screenshot.settings.video.ui.preferences.video;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import permissions.dispatcher.PermissionUtils;

/**
 * Switch preference: record the microphone along with the screen. Off by default.
 */
public class RecordAudioPreference extends SwitchPreference {

    public static final String KEY = "record_audio";
    public static final boolean DEFAULT_VALUE = false;

    /**
     * On only while the switch is on and the RECORD_AUDIO permission is still held; the video
     * options screen re-applies this to the switch when it opens.
     */
    public static boolean recordAudio(@NonNull Context context, @NonNull SharedPreferences preferences) {
        return preferences.getBoolean(KEY, DEFAULT_VALUE)
                && PermissionUtils.hasSelfPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    public RecordAudioPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public RecordAudioPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public RecordAudioPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }
}
