/*
 * Shows the video options preference screen and forwards its events to
 * VideoOptionsSettingsPresenter. A save-location click makes the presenter call chooseDirectory.
 * That goes through VideoOptionsPermissionHelper to pickDirectory, then to the presenter's file
 * picker, whose answer returns through onActivityResult. Turning on audio recording is handed to
 * the host activity, which must implement RecordAudioPermissionHost.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.video.ui.preferences.video.RecordAudioPreference;
import com.tools.screenshot.ui.common.Function;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class VideoOptionsSettingsFragment extends PreferenceFragment implements VideoOptionsView {

    private VideoOptionsSettingsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before setupPreferences, because binding the record-audio preference
        // reads the injected SharedPreferences.
        presenter = new VideoOptionsSettingsPresenter(this, AnalyticsFactory.create(getActivity()));
        AppComponentFactory.create(getActivity()).inject(presenter);
        presenter.setupPreferences(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handleFilePickerResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        VideoOptionsPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onDestroy() {
        // Unregisters the shared-preference listener that setupPreferences registered, before the
        // fragment is torn down.
        presenter.removePreferenceListeners(this);
        super.onDestroy();
    }

    @Override
    public Preference findPreference(@StringRes int res) {
        // Turns a string resource into its key so the presenter can look up preferences by
        // resource id.
        return findPreference(getString(res));
    }

    @Override
    public void chooseDirectory(@NonNull File saveLocation) {
        VideoOptionsPermissionHelper.requestPickDirectory(this, saveLocation.getAbsolutePath());
    }

    @Override
    public void enableRecordAudioWithPermissionCheck() {
        // The cast throws if the hosting activity does not implement RecordAudioPermissionHost.
        RecordAudioPermissionHost permissionHost = (RecordAudioPermissionHost) getActivity();
        // The presenter rejected the original toggle because the permission was missing, so the
        // box is ticked here only after the host reports the permission as granted.
        permissionHost.whenRecordAudioPermissionGranted(() -> ((RecordAudioPreference) findPreference("record_audio")).setChecked(true));
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void pickDirectory(String savePath) {
        presenter.pickDirectory(this, savePath);
    }

    interface RecordAudioPermissionHost {
        void whenRecordAudioPermissionGranted(Function whenGranted);
    }
}
