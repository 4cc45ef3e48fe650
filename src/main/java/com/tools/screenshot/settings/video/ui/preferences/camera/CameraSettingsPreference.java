package com.tools.screenshot.settings.video.ui.preferences.camera;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Entry that opens the camera settings screen; the video settings presenter sets its title and
 * intent, or removes it on devices without a camera.
 */
public class CameraSettingsPreference extends Preference {

    public static final String KEY = "camera_settings";

    public CameraSettingsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKey(KEY);
    }

    public CameraSettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKey(KEY);
    }

    public CameraSettingsPreference(Context context) {
        super(context);
        setKey(KEY);
    }
}
