/*
 * Shows the screenshot settings screen, inflates its preferences from XML and hands setup,
 * directory picking and picker results to a presenter, which calls back through the view interface
 * this class implements. onCreate builds the presenter, injects it, inflates the XML, lets the
 * presenter prune and wire preferences, and then binds the output directory item, in that order.
 * Clicking that item goes through OutputDirectoryPermissions, which calls showDirectoryPicker once
 * write access is held. The chosen directory returns through onActivityResult and ends up as the
 * item's summary.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import ab.utils.FragmentUtils;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.settings.screenshot.ui.preferences.DisplayMessageSetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.PlaySoundSetting;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class ScreenshotSettingsFragment extends PreferenceFragment
		implements Preference.OnPreferenceClickListener, ScreenshotSettingsView {

	private ScreenshotSettingsPresenter presenter;
	private SharedPreferences outputDirPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Analytics analytics = AnalyticsFactory.create(getActivity());
		presenter = new ScreenshotSettingsPresenter(this, analytics);

		AppComponent component = AppComponentFactory.create(getActivity());
		// Injection has to come before setupPreferences, because setup reads the injected device
		// config and screenshot settings.
		presenter.injectComponent(component);

		addPreferencesFromResource(R.xml.settings_screenshot);
		// The preferences must already be inflated here, because setup removes items by key and
		// immediately pushes the current save-silently state back into this fragment.
		presenter.setupPreferences(getPreferenceScreen());

		// The result of findPreference is used without a null check, so the XML has to contain the
		// "screenshot.output.dir" item.
		bindOutputDirPreference();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the directory picker request code is acted on, and other codes fall through.
		OutputDirectoryPermissions.onPermissionResult(this, requestCode, grantResults);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean handled = false;
		switch (preference.getKey()) {
			case "screenshot.output.dir":
				handled = true;
				OutputDirectoryPermissions.requestPickDirectory(this);
				break;
		}
		// Returning false for any other key leaves that click to default handling.
		return handled;
	}

	@Override
	public void onOutputDirectorySelected(@NonNull String path) {
		// The picker result can arrive when the fragment is not attached, and in that case the
		// summary update is skipped.
		if (FragmentUtils.isAttached(this)) {
			findPreference("screenshot.output.dir").setSummary(path);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The presenter stores the picked directory into the preferences captured when the output
		// directory item was bound.
		presenter.handlePickerResult(getActivity(), outputDirPrefs, requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.settings);
	}

	@Nullable
	@Override
	public String getOpenAfterCaptureSettingSummary() {
		return getPreferenceSummary("screenshot_image_format");
	}

	@Nullable
	@Override
	public String getImageFormatSettingSummary() {
		return getPreferenceSummary("screenshot_image_format");
	}

	@Override
	public void onSaveScreenshotSilentlySettingChanged(boolean newValue) {
		// Silent saving disables the play-sound and display-message items. Either item can be
		// missing, because the presenter removes play-sound on devices that cannot capture, so
		// both are null-checked.
		PlaySoundSetting playSound = (PlaySoundSetting) findPreference("play_sound_after_capture");
		if (playSound != null) {
			playSound.setEnabled(!newValue);
		} else {
			Timber.d("play sound setting is not enabled");
		}

		DisplayMessageSetting displayBeforeCapture = (DisplayMessageSetting) findPreference("display.msg.after.capture");
		if (displayBeforeCapture != null) {
			displayBeforeCapture.setEnabled(!newValue);
		} else {
			Timber.d("display messsage setting is not enabled");
		}
	}

	@NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	void showDirectoryPicker() {
		presenter.pickOutputDirectory(this);
	}

	@Nullable
	private String getPreferenceSummary(String key) {
		Preference pref = findPreference(key);
		// A preference with a null summary yields the text "null" rather than null, and only a
		// missing preference yields null.
		return pref != null ? String.valueOf(pref.getSummary()) : null;
	}

	private void bindOutputDirPreference() {
		final Preference pref = findPreference("screenshot.output.dir");
		outputDirPrefs = pref.getSharedPreferences();
		pref.setOnPreferenceClickListener(this);
	}
}
