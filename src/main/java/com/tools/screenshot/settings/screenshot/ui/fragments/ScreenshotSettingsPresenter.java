/*
 * Drives the settings screen. It prunes preferences the device or OS version cannot support and
 * wires the save-silently toggle to the view. It checks directories returned by the file picker
 * before storing them and logs changes to known settings to analytics through a shared preference
 * listener. The view is held through a WeakReference, so the fragment is not kept alive.
 * injectComponent must run before any other method, since all of them use injected fields.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import app.doodle.common.utils.Toaster;
import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.picker.file.FilePicker;
import com.tools.screenshot.picker.file.FilePickerResult;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import ab.utils.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

public class ScreenshotSettingsPresenter implements SharedPreferences.OnSharedPreferenceChangeListener {
	@Inject DeviceConfig deviceConfig;
	@Inject ScreenshotManager screenshotManager;
	@Inject SharedPreferences sharedPreferences;
	@Inject ScreenshotSettings screenshotSettings;
	@Inject Toaster toaster;
	@Inject FilePicker filePicker;

	private final WeakReference<ScreenshotSettingsView> view;
	private final Analytics analytics;

	ScreenshotSettingsPresenter(ScreenshotSettingsView view, Analytics analytics) {
		this.view = new WeakReference<>(view);
		this.analytics = analytics;
	}

	void injectComponent(AppComponent component) {
		component.inject(this);
		// The listener can only be registered after injection, because sharedPreferences is unset
		// until then.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	void setupPreferences(@NonNull PreferenceScreen screen) {
		final Context context = screen.getContext();
		// Devices that cannot capture lose the delay, play-sound and image format items. The
		// nested items are removed from categories that are looked up by string-resource keys.
		if (!deviceConfig.canCapture()) {
			screen.removePreference(screen.findPreference("delay_before_screenshot"));

			PreferenceCategory afterCapture = (PreferenceCategory) (screen.findPreference(context.getString(R.string.pref_cat_after_capture)));
			afterCapture.removePreference(afterCapture.findPreference("play_sound_after_capture"));

			PreferenceCategory file = (PreferenceCategory) (screen.findPreference(context.getString(R.string.pref_cat_save)));
			file.removePreference(file.findPreference("screenshot_image_format"));
		}

		if (!VersionUtils.isLollipopOrAbove()) {
			screen.removePreference(screen.findPreference("heads_up_notification_pref"));
		}

		// newValue is parsed through toString, so both a Boolean and the string "true" give true.
		// Returning true lets the new value be stored.
		Preference.OnPreferenceChangeListener preferenceChangeListener = (preference, newValue) -> {
			analytics.logSettingChanged("save_screenshot_silently", newValue.toString());

			boolean isSaveSilently = Boolean.parseBoolean(newValue.toString());
			view.get().onSaveScreenshotSilentlySettingChanged(isSaveSilently);
			return true;
		};
		screen.findPreference(context.getString(R.string.pref_save_screenshot_silently))
				.setOnPreferenceChangeListener(preferenceChangeListener);
		// The stored value is applied once now, so the dependent items start with the right
		// enabled state before any change happens.
		view.get().onSaveScreenshotSilentlySettingChanged(screenshotSettings.saveSilently());
	}

	@SuppressLint("MissingPermission")
	void pickOutputDirectory(Fragment fragment) {
		// The picker opens at the directory currently stored in the settings.
		File lastDirectory = OutputDirectorySetting.getDirectory(sharedPreferences);
		filePicker.pickDirectory(fragment, lastDirectory.getAbsolutePath());
	}

	void handlePickerResult(Context context, SharedPreferences prefs, int requestCode, int resultCode, Intent data) {
		// The file picker decides whether the request code is its own. Results it does not handle
		// are ignored, and so is a null picked directory.
		FilePickerResult result = filePicker.handleActivityResult(requestCode, resultCode, data);

		if (result.isHandled()) {
			File directory = result.getPicked();
			if (directory != null) {

				// A directory has to be both readable and writable to be accepted. Otherwise the
				// toast text is the quoted path followed by the not-accessible string, for example
				// "'/sdcard/Shots' " followed by that string.
				if (!directory.canRead() || !directory.canWrite()) {
					String path = String.format(Locale.getDefault(), "'%s' %s", directory.getAbsolutePath(), context.getString(R.string.path_not_accessible));
					toaster.showLongMessage(path);
				} else {
					// The view is told only when storing succeeds and the view is still alive.
					if (OutputDirectorySetting.set(prefs, directory)) {
						if (view.get() != null) {
							view.get().onOutputDirectorySelected(directory.getAbsolutePath());
						}
					}
				}
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Each known key is read with its own default when no value is stored, for example 0.5 for
		// the delay. Unknown keys log nothing.
		switch (key) {
			case "play_sound_after_capture":
				boolean isPlay = prefs.getBoolean(key, false);
				analytics.logSettingChanged("play_on_capture", String.valueOf(isPlay));
				break;
			case "vibrate_after_capture":
				boolean isVibrate = prefs.getBoolean(key, true);
				analytics.logSettingChanged("vibrate_on_capture", String.valueOf(isVibrate));
				break;
			case "screenshot_image_format":
				String summary = null;
				if (view.get() != null) {
					// The image format is logged from the view's displayed summary, not from the
					// stored value. Nothing is logged when the view is gone or the summary is
					// empty.
					summary = view.get().getImageFormatSettingSummary();
				}
				if (!StringUtils.isEmpty(summary)) {
					analytics.logSettingChanged("image_format", summary);
				}
				break;
			case "screenshot.output.dir":
				// The directory is read back through OutputDirectorySetting rather than taken as a
				// raw string.
				File dir = OutputDirectorySetting.getDirectory(prefs);
				analytics.logSettingChanged("output_dir", dir.getAbsolutePath());
				break;
			case "delay_before_screenshot": {// screenshot delay
				float screenshotDelay = prefs.getFloat(key, 0.5f);
				analytics.logSettingChanged("screenshot_delay_secs", String.valueOf(screenshotDelay));
				break;
			}
			case "heads_up_notification_pref": {
				boolean show = prefs.getBoolean(key, false);
				analytics.logSettingChanged("show_heads_up_notification", String.valueOf(show));
				break;
			}

			case "remove_promotional_msg": {
				boolean show = prefs.getBoolean(key, false);
				analytics.logSettingChanged("remove_promotional_msg", String.valueOf(show));
				break;
			}

			case "display.msg.after.capture": {
				boolean show = prefs.getBoolean(key, true);
				analytics.logSettingChanged("display_message_on_capture", String.valueOf(show));
				break;
			}
		}
	}
}
