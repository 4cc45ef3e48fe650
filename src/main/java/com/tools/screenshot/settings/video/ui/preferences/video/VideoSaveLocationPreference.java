/*
 * Shows and stores the folder where videos are saved. The default is a ScreenshotCapture folder
 * under the shared Movies directory. The chosen path is kept as a string in SharedPreferences
 * under this preference's own key. Reading it through getSaveLocationFile creates the folder when
 * it is missing. The summary is filled at construction and refreshed by setSaveLocation.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

import java.io.File;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoSaveLocationPreference extends Preference {

  public static String getDefaultSaveLocation() {
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    File screenshotDirectory = new File(dir, "ScreenshotCapture");
    if (!screenshotDirectory.exists()) {
      // A failed mkdirs is only logged; the path is returned either way, so the caller may get a
      // directory that does not exist.
      if (!screenshotDirectory.mkdirs()) {
        Timber.e("can not create save location directory");
      }
    }
    return screenshotDirectory.getAbsolutePath();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setUpPreference();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUpPreference();
  }

  public VideoSaveLocationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpPreference();
  }

  public VideoSaveLocationPreference(Context context) {
    super(context);
    setUpPreference();
  }

  @NonNull
  public File getSaveLocationFile() {
    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
    // getDefaultSaveLocation is evaluated as an argument, so the default folder is computed and
    // possibly created on every call, even when a saved path exists.
    final String location = sp.getString(getKey(), getDefaultSaveLocation());
    File file = new File(location);
    // Like the default, a failure here is only logged and the File is still returned.
    if (!file.exists() && !file.mkdirs()) {
      Timber.e("mkdirs() failed for path=%s", file.getAbsolutePath());
    }
    return file;
  }

  public void setSaveLocation(@NonNull final String locationPath) {
    // apply() writes in the background, while the summary changes at once.
    getSharedPreferences().edit().putString(getKey(), locationPath).apply();
    setSummary(locationPath);
  }

  private void setUpPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_folder_black_24dp));
    // The summary goes through getSaveLocationFile, so constructing this preference can create
    // directories on storage.
    setSummary(getLocationPath());
  }

  @NonNull
  private String getLocationPath() {
    return getSaveLocationFile().getAbsolutePath();
  }

}
