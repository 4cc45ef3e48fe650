package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import ab.utils.ActivityUtils;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.ui.common.Function;

/**
 * Activity for the video options settings. It serves the fragment's record-audio permission
 * requests through RecordAudioPermissionHelper.
 */
public class VideoSettingsActivity extends BackNavigableActivity
        implements VideoOptionsSettingsFragment.RecordAudioPermissionHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbar_fragment);

        setTitle(R.string.video_options);

        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.fragment, new VideoOptionsSettingsFragment()).commit();
        }
    }

    /**
     * Runs the action at once if RECORD_AUDIO is held, or after the user grants it.
     */
    @Override
    public void whenRecordAudioPermissionGranted(Function whenGranted) {
        RecordAudioPermissionHelper.requestRecordAudio(this, whenGranted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecordAudioPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Skips the action when the activity is no longer active, e.g. when the grant arrives after it
     * finished.
     */
    void onRecordAudioPermissionGranted(Function whenGranted) {
        if (ActivityUtils.isActive(this)) {
            whenGranted.doIt();
        }
    }
}
