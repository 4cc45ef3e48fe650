/*
 * Binds the video option preferences to analytics logging and handles the save-location,
 * record-audio and file-picker flows for VideoOptionsSettingsFragment. setupPreferences must run
 * after injection. It loads the XML, attaches the listeners and registers a shared-preference
 * listener, which removePreferenceListeners later removes. A save-location click goes back to the
 * view. The picker's result arrives through handleFilePickerResult, which stores a readable and
 * writable directory or shows a toast.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;

import app.doodle.common.utils.Toaster;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.picker.file.FilePicker;
import com.tools.screenshot.picker.file.FilePickerResult;
import com.tools.screenshot.settings.video.ui.preferences.video.RecordAudioPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoBitRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoFrameRatePreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoOrientationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSizesPreference;
import com.tools.screenshot.settings.video.ui.presenters.AbstactSettingsPresenter;
import com.tools.screenshot.utils.ParseUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

import permissions.dispatcher.PermissionUtils;

import timber.log.Timber;

public class VideoOptionsSettingsPresenter extends AbstactSettingsPresenter<VideoOptionsSettingsFragment> implements
        Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Weak reference to the view; the methods that use it call get() without a null check.
     */
    private final WeakReference<VideoOptionsView> viewRef;

    @Inject
    SharedPreferences preferences;
    @Inject
    FilePicker filePicker;
    @Inject
    Toaster toaster;

    private final Analytics analytics;
    /**
     * Kept in a field so the same instance can be unregistered later. SharedPreferences holds its
     * change listeners only weakly, so this field also keeps the listener alive.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;

    VideoOptionsSettingsPresenter(VideoOptionsView view, Analytics analytics) {
        super(view);
        this.viewRef = new WeakReference<>(view);
        this.analytics = analytics;
    }

    void setupPreferences(final VideoOptionsSettingsFragment fragment) {
        // Must come first; every findPreference below returns null until the XML is loaded.
        fragment.addPreferencesFromResource(R.xml.settings_video_options);

        bindRecordAudioPreference(fragment);

        Preference videoSizePreference = findPreference(R.string.pref_video_size_percentage);
        bindVideoSizePreference(videoSizePreference);

        Preference orientationPreference = fragment.findPreference("pref_video_orientation");
        bindVideoOrientationPreference(orientationPreference);

        Preference pauseRecordingPreference = fragment.findPreference("pause_recording");
        bindPauseRecordingPreference(pauseRecordingPreference);

        Preference preference = findPreference(R.string.pref_save_location);
        preference.setOnPreferenceClickListener(this);

        final Context appContext = fragment.getActivity().getApplicationContext();
        // Captures the application context rather than the activity for value formatting in
        // onRecordingSettingChanged.
        preferenceChangeListener = (sharedPreferences, key) -> onRecordingSettingChanged(appContext, sharedPreferences, key);
        fragment.getPreferenceScreen()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        boolean handled = false;

        // Only the save-location key is handled here; any other clicked preference returns false
        // and falls through to default handling.
        if (preference.getKey().equals(preference.getContext().getString(R.string.pref_save_location))) {

            VideoSaveLocationPreference saveLocationPreference = (VideoSaveLocationPreference) preference;

            File saveLocationFile = saveLocationPreference.getSaveLocationFile();

            VideoOptionsView view = viewRef.get();
            view.chooseDirectory(saveLocationFile);
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("record_audio".equals(preference.getKey())) {
            // Unrecognised text takes whatever ParseUtils yields with false as the fallback. With
            // false, the change is logged and accepted as turning audio off.
            if (ParseUtils.parseBoolean(newValue.toString(), false)) {
                if (PermissionUtils.hasSelfPermissions(preference.getContext(), Manifest.permission.RECORD_AUDIO)) {
                    analytics.logSettingChanged("record_audio", newValue.toString());
                    return true;
                } else {
                    // Returning false below rejects the toggle, so the stored value stays off. The
                    // fragment's host callback ticks the box later, once the permission is
                    // granted.
                    viewRef.get().enableRecordAudioWithPermissionCheck();
                    analytics.logEvent("grant_record_audio_permission");
                }
            } else {
                analytics.logSettingChanged("record_audio", newValue.toString());
                return true;
            }
        }
        // Also reached for any key other than record_audio, which this listener therefore always
        // rejects.
        return false;
    }

    void applySaveLocation(@NonNull VideoSaveLocationPreference preference, @NonNull String savePath) {
        File saveLocationFile = new File(savePath);

        // mkdirs also returns false when the directory already exists, so failure is only logged
        // and the path is saved anyway.
        if (!saveLocationFile.mkdirs()) {
            Timber.d("mkdirs failed for file=%s", saveLocationFile);
        }

        preference.setSaveLocation(savePath);
        analytics.logSettingChanged("video_save_location", savePath);
    }

    @SuppressLint("MissingPermission")
    void pickDirectory(VideoOptionsSettingsFragment fragment, String currentDirectory) {
        filePicker.pickDirectory(fragment, currentDirectory);
    }

    /**
     * Acts only when the picker claims the request code and returns a non-null directory. For
     * example, a picked read-only folder produces a toast of the quoted absolute path followed by
     * the not-accessible text, and the preference is left unchanged.
     */
    void handleFilePickerResult(PreferenceFragment fragment, int requestCode, int resultCode, Intent data) {
        FilePickerResult result = filePicker.handleActivityResult(requestCode, resultCode, data);
        if (result.isHandled()) {
            File picked = result.getPicked();
            if (picked != null) {
                if (picked.canRead() && picked.canWrite()) {
                    VideoSaveLocationPreference saveLocationPreference = (VideoSaveLocationPreference) fragment.findPreference(fragment.getString(R.string.pref_save_location));
                    applySaveLocation(saveLocationPreference, picked.getAbsolutePath());
                } else {
                    String msg = String.format(Locale.getDefault(), "'%s' %s", picked.getAbsolutePath(), fragment.getString(R.string.path_not_accessible));
                    toaster.showLongMessage(msg);
                }
            }
        }
    }

    void removePreferenceListeners(PreferenceFragment fragment) {
        fragment.getPreferenceScreen()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Only the bit-rate and frame-rate keys are logged here; changes to every other key are
     * ignored.
     */
    private void onRecordingSettingChanged(Context context, SharedPreferences sharedPreferences, String key) {
        if (VideoBitRatePreference.PROVIDER.key().equals(key)) {
            String bitRate = VideoBitRatePreference.PROVIDER.valueString(context, sharedPreferences);
            analytics.logSettingChanged("video_bit_rate", bitRate);
        } else if (VideoFrameRatePreference.PROVIDER.key().equals(key)) {
            String frameRate = VideoFrameRatePreference.PROVIDER.valueString(context, sharedPreferences);
            analytics.logSettingChanged("video_frame_rate", frameRate);
        }
    }

    private void bindRecordAudioPreference(PreferenceFragment fragment) {
        RecordAudioPreference recordAudioPreference = (RecordAudioPreference) fragment.findPreference("record_audio");
        recordAudioPreference.setOnPreferenceChangeListener(this);
        // Starts the checkbox from the stored record-audio setting, read through the injected
        // preferences.
        recordAudioPreference.setChecked(RecordAudioPreference.recordAudio(fragment.getActivity(), preferences));
    }

    private void bindPauseRecordingPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changed, newValue) -> {
            analytics.logSettingChanged("pause_recording", newValue.toString());
            return true;
        });
    }

    private void bindVideoSizePreference(Preference preference) {
        // Chained rather than replaced, so any listener the preference already had still runs.
        chainPreferenceChangeListener(preference, (changed, newValue) -> {
            String videoSize = ((VideoSizesPreference) changed).getVideoSize(newValue.toString());
            analytics.logSettingChanged("video_size", videoSize);
            return true;
        });
    }

    private void bindVideoOrientationPreference(Preference preference) {
        preference.setOnPreferenceChangeListener((changed, newValue) -> {
            VideoOrientationPreference videoOrientationPreference = (VideoOrientationPreference) changed;
            // The summary is computed from the new value, because the stored value has not been
            // updated yet while the listener runs.
            String summary = videoOrientationPreference.getSummary(newValue.toString());
            videoOrientationPreference.setSummary(summary);
            analytics.logSettingChanged("video_orientation", summary);
            return true;
        });
    }

    /**
     * The new listener runs first, then the previous one if present. The previous listener's
     * return value decides acceptance, so a false there rejects the change even though it was
     * already logged.
     */
    private void chainPreferenceChangeListener(Preference preference, Preference.OnPreferenceChangeListener listener) {
        Preference.OnPreferenceChangeListener previous = preference.getOnPreferenceChangeListener();
        preference.setOnPreferenceChangeListener((changed, newValue) -> {
            boolean result = listener.onPreferenceChange(changed, newValue);
            if (previous != null) {
                result = previous.onPreferenceChange(changed, newValue);
            }
            return result;
        });
    }
}
