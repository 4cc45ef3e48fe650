/*
 * Exposes the recording parameters from preferences: pause support, audio, bit rate, frame rate,
 * size percent, save folder and orientation. Reads go through preference helpers, or through the
 * ISharedPreferences wrapper for the save folder and the size percent. The only write is
 * pauseRecording(boolean).
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.video.PauseRecordingPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.RecordAudioPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoBitRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoFrameRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoOrientationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSizesPreference;

public class VideoSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ISharedPreferences preferences;

    public VideoSettings(Context context, SharedPreferences sharedPreferences, ISharedPreferences iSharedPreferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        preferences = iSharedPreferences;
    }

    public boolean pauseRecording() {
        // The setter below writes through the wrapper under the literal key pause_recording. This
        // reader goes through a helper over the raw SharedPreferences instead.
        return PauseRecordingPreference.canPause(sharedPreferences);
    }

    public void pauseRecording(boolean pause) {
        preferences.setBoolean("pause_recording", pause);
    }

    public boolean recordAudio() {
        return RecordAudioPreference.recordAudio(context, sharedPreferences);
    }

    public int bitRate() {
        // The provider's result is converted to int with intValue(); frameRate() does the same
        // with its own provider.
        return VideoBitRatePreference.PROVIDER.value(context, sharedPreferences).intValue();
    }

    public int frameRate() {
        return VideoFrameRatePreference.PROVIDER.value(context, sharedPreferences).intValue();
    }

    public int videoSizePercent() {
        // This helper is given the ISharedPreferences wrapper rather than the raw store used by
        // the other helpers here.
        return VideoSizesPreference.getVideoSizePercent(context, preferences);
    }

    public String saveLocation() {
        // When no folder is stored under the R.string.pref_save_location key, the helper's default
        // save location is returned.
        return preferences.getString(context.getString(R.string.pref_save_location), VideoSaveLocationPreference.getDefaultSaveLocation());
    }

    public int orientation() {
        return VideoOrientationPreference.getOrientation(sharedPreferences);
    }
}
