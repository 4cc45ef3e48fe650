/*
 * Presents a three-choice setting stored under "pref_video_orientation", where the strings "0",
 * "1" and "2" sit at the same positions as the localized auto, portrait and landscape labels. Each
 * constructor runs one setup that fixes the key, values, default and labels in code and shows the
 * saved choice as the summary. The static getOrientation lets other code read the stored choice as
 * an int without building the preference.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoOrientationPreference extends ListPreference {

  public final static String KEY = "pref_video_orientation";

  private static final String defaultOrientation = String.valueOf(0);

  // auto, portrait, landscape
  private static final String[] orientationValues = {
    String.valueOf(0),
    String.valueOf(1),
    String.valueOf(2),
  };

  public static int getOrientation(SharedPreferences sp) {
    String value = sp.getString(KEY, defaultOrientation);
    // If the stored string cannot be parsed, 0 is passed as the fallback, the same as
    // defaultOrientation.
    return ParseUtils.parseInt(value, 0);
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setUpPreference();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUpPreference();
  }

  public VideoOrientationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpPreference();
  }

  public VideoOrientationPreference(Context context) {
    super(context);
    setUpPreference();
  }

  public String getSummary(String newValue) {
    final int index = indexOfValue(newValue);
    // newValue must be one of orientationValues; any other string gives index -1 and the array
    // access throws ArrayIndexOutOfBoundsException.
    return getOrientationEntries()[index];
  }

  private void setUpPreference() {
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_screen_rotation_primary_24dp));
    setKey(KEY);
    setEntryValues(orientationValues);
    setDefaultValue(defaultOrientation);
    String[] entries = getOrientationEntries();
    setEntries(entries);
    // Reads default SharedPreferences at construction, so the summary shows the saved choice, or
    // the first label when nothing is saved, because defaultOrientation is at index 0.
    setSummary(entries[getSavedIndex()]);
  }

  private String[] getOrientationEntries() {
    // The label order must match orientationValues, since both are looked up by the same index.
    return new String[]{
      getContext().getString(R.string.auto),
      getContext().getString(R.string.portrait),
      getContext().getString(R.string.landscape),
    };
  }

  private int getSavedIndex() {
    String saved = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, defaultOrientation);
    return indexOfValue(saved);
  }

  private int indexOfValue(String saved) {
    return Arrays.asList(orientationValues).indexOf(saved);
  }

}
