/*
 * Loads the video settings XML into a fragment and attaches change and click listeners that mostly
 * log the new value to analytics and accept it. The camera toggle is the exception: turning it on
 * without CAMERA permission is rejected, and the view is asked to get permission and check the box
 * itself. The view is held weakly. sharedPreferences must be injected before bindPreferences runs.
 */
package com.tools.screenshot.settings.video.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;

import app.doodle.common.utils.ContextUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.CameraSettingsPreference;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.main.CountdownPreference;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PackageUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import javax.inject.Inject;

import permissions.dispatcher.PermissionUtils;

public class VideoSettingsPresenter implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  /**
   * Held weakly so the presenter does not keep the fragment from being collected.
   */
  private final WeakReference<VideoSettingsView> view;
  private final Analytics analytics;

  /**
   * Set by the members injector and read only in bindCameraPreference, to restore the camera
   * toggle's checked state.
   */
  @Inject SharedPreferences sharedPreferences;

  VideoSettingsPresenter(VideoSettingsView view, Analytics analytics) {
    this.view = new WeakReference<>(view);
    this.analytics = analytics;
  }

  /**
   * Handles only the camera toggle; any other key returns false, which leaves the stored value
   * unchanged.
   */
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {

    Context context = preference.getContext();

    if (preference.getKey().equals(context.getString(R.string.pref_show_camera))) {

      // An unparseable value falls back to false and is treated as turning the camera off.
      boolean enabled = ParseUtils.parseBoolean(newValue.toString(), false);

      if (enabled) {

        // Without permission the change is refused so the box stays unchecked, and the view
        // re-checks it once permission is granted.
        if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.CAMERA)) {
          analytics.logSettingChanged("show_camera", newValue.toString());
          return true;
        } else {
          view.get().enableCameraPreferenceWithPermissionCheck();
          analytics.logEvent("grant_camera_permission");
          return false;
        }
      }
      // Turning the camera off needs no permission and is always accepted.
      analytics.logSettingChanged("show_camera", newValue.toString());
      return true;
    }

    return false;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {

    String key = preference.getKey();

    // Launches the external package if it is installed, otherwise opens its store listing.
    if ("show_touches".equals(key)) {
      Context context = preference.getContext();
      if (PackageUtils.isPackageInstalled(context, "ab.system.settings")) {
        ContextUtils.startActivity(context, context.getPackageManager().getLaunchIntentForPackage("ab.system.settings"));
        analytics.logEvent("open_app", "ab.system.settings");
      } else {
        IntentUtils.viewAndroidAppInPlayStore(context, "ab.system.settings");
        analytics.logEvent("download", "ab.system.settings");
      }
    }

    // Returning false marks the click as not consumed, so the preference's default click handling
    // still runs.
    return false;
  }

  void bindPreferences(@NonNull VideoSettingsFragment fragment) {
    Context context = fragment.getActivity();

    // The XML must be loaded first, since every findPreference call below looks up a key it
    // defines.
    fragment.addPreferencesFromResource(R.xml.settings_video);
    fragment.findPreference("show_touches").setOnPreferenceClickListener(this);

    addRecordingDurationListener(fragment.findPreference("show_recording_duration"));

    bindCameraPreference(fragment);

    // The countdown listeners are chained rather than set, so any listener already on these
    // preferences keeps running.
    addCountdownSecsListener(fragment.findPreference("pref_countdown_secs"));
    addCountdownEnabledListener(fragment.findPreference(context.getString(R.string.pref_enable_countdown)));

    bindMagicButton(fragment);
  }

  private void bindMagicButton(VideoSettingsFragment fragment) {
    Preference magicButton = fragment.findPreference("magic_button");
    magicButton.setOnPreferenceChangeListener((preference, newValue) -> {
      analytics.logSettingChanged("show_magic_button", newValue.toString());
      return true;
    });

    Preference magicButtonBorder = fragment.findPreference("magic_button_border");
    // The border option stays disabled whenever magic_button disables its dependents.
    magicButtonBorder.setDependency("magic_button");
    magicButtonBorder.setOnPreferenceChangeListener((preference, newValue) -> {
      analytics.logSettingChanged("show_magic_button_border", newValue.toString());
      return true;
    });
  }

  private void bindCameraPreference(VideoSettingsFragment fragment) {
    CameraPreference cameraPreference = (CameraPreference) fragment.findPreference(fragment.getString(R.string.pref_show_camera));
    CameraSettingsPreference cameraSettings = (CameraSettingsPreference) fragment.findPreference("camera_settings");
    Context context = fragment.getActivity();

    // On devices without a camera, both camera entries are removed instead of wired.
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      cameraPreference.setChecked(CameraPreference.showCamera(context, this.sharedPreferences));
      cameraPreference.setOnPreferenceChangeListener(this);

      // Joins the two localized strings with a single space to form the title.
      cameraSettings.setTitle(String.format(Locale.getDefault(), "%s %s", fragment.getString(R.string.camera), fragment.getString(R.string.settings)));
      cameraSettings.setIntent(new Intent(context, CameraSettingsActivity.class));
    } else {
      PreferenceScreen screen = fragment.getPreferenceScreen();
      screen.removePreference(cameraPreference);
      screen.removePreference(cameraSettings);

      analytics.logEvent("camera_not_supported");
    }
  }

  private void addCountdownEnabledListener(Preference countdown) {
    chainPreferenceChangeListener(countdown, (preference, newValue) -> {
      analytics.logSettingChanged("show_countdown", newValue.toString());
      return true;
    });
  }

  private void addCountdownSecsListener(Preference countdownTimerSecs) {
    chainPreferenceChangeListener(countdownTimerSecs, (preference, newValue) -> {
      // A value that fails to parse counts as 3 and is accepted; "0" or "-2" return false and are
      // refused, although they are still logged.
      int secs = ParseUtils.parseInt(newValue.toString(), CountdownPreference.DEFAULT_VALUE);
      analytics.logSettingChanged("countdown_timer_secs", newValue.toString());
      return secs > 0;
    });
  }

  /**
   * Wraps a preference's current listener. The new listener always runs first; if an earlier
   * listener exists, its return value decides and the new one's result is dropped; otherwise the
   * new one's result is used.
   */
  private void chainPreferenceChangeListener(Preference preference, Preference.OnPreferenceChangeListener listener) {
    Preference.OnPreferenceChangeListener existingListener = preference.getOnPreferenceChangeListener();
    preference.setOnPreferenceChangeListener((changed, newValue) -> {
      boolean result = listener.onPreferenceChange(changed, newValue);
      if (existingListener != null) {
        return existingListener.onPreferenceChange(changed, newValue);
      }
      return result;
    });
  }

  private void addRecordingDurationListener(Preference showRecordingDuration) {
    // This is set directly, not chained, so it replaces any listener already on the preference.
    showRecordingDuration.setOnPreferenceChangeListener((preference, newValue) -> {
      analytics.logSettingChanged("show_recording_duration", newValue.toString());
      return true;
    });
  }
}
