/*
 * Reads the recorder's camera overlay settings (facing, opacity and size) from a SharedPreferences
 * store and returns each as a plain int. Each lookup is handed to a preference helper. Nothing is
 * cached, so every call reads the store again and a changed setting shows on the next call.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.settings.video.ui.preferences.camera.CameraFacingPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraOpacityPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraSizePreference;

import javax.inject.Inject;

public class CameraSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;

    @Inject
    public CameraSettings(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    public int facing() {
        return CameraFacingPreference.get(this.sharedPreferences);
    }

    public int opacity() {
        return CameraOpacityPreference.getInt(this.sharedPreferences);
    }

    /**
     * Only this helper is also given the Context, which it takes in addition to the preferences.
     */
    public int size() {
        return CameraSizePreference.getSize(this.context, this.sharedPreferences);
    }
}
