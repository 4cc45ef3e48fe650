/*
 * Gathers the screen recorder's top-level switches: duration display, camera overlay, magic button
 * and its border, and the countdown. It also hands out the stop and video settings objects it was
 * built with. Most reads go through preference helpers over the SharedPreferences store. The
 * countdown switch instead reads the ISharedPreferences wrapper under a key taken from string
 * resources. Values are read on each call, not stored.
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.CountdownPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.MagicButtonBorderPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.MagicButtonPreference;
import com.tools.screenshot.settings.video.ui.preferences.main.ShowRecordingDurationPreference;

public class RecorderSettings {
    private final Context context;
    private final ISharedPreferences preferences;
    private final SharedPreferences sharedPreferences;
    private final StopRecorderSettings stopRecorderSettings;
    private final VideoSettings videoSettings;

    /**
     * The parameter names don't match the field names: pref is the raw SharedPreferences and
     * settings is the ISharedPreferences wrapper. Their types differ, so the two can't be swapped
     * by mistake.
     */
    public RecorderSettings(Context context, SharedPreferences pref, ISharedPreferences settings, StopRecorderSettings stopRecorderSettings, VideoSettings videoSettings) {
        this.context = context;
        preferences = settings;
        sharedPreferences = pref;
        this.stopRecorderSettings = stopRecorderSettings;
        this.videoSettings = videoSettings;
    }

    public boolean showRecordingDuration() {
        return ShowRecordingDurationPreference.showDuration(sharedPreferences);
    }

    public boolean showCamera() {
        return CameraPreference.showCamera(context, sharedPreferences);
    }

    /**
     * Returns the very instance given to the constructor, so callers share it with whoever built
     * this object.
     */
    public StopRecorderSettings stopSettings() {
        return stopRecorderSettings;
    }

    public VideoSettings videoSettings() {
        return videoSettings;
    }

    public boolean showMagicButton() {
        return MagicButtonPreference.isEnabled(sharedPreferences);
    }

    public boolean showMagicButtonBorder() {
        return MagicButtonBorderPreference.showBorder(sharedPreferences);
    }

    public boolean showCountdown() {
        // Defaults to true, so the countdown is on while nothing is stored. The key is resolved
        // from a string resource on every call.
        return preferences.getBoolean(context.getString(R.string.pref_enable_countdown), true);
    }

    public int countdownSecs() {
        return CountdownPreference.getCountdownSecs(sharedPreferences);
    }
}
