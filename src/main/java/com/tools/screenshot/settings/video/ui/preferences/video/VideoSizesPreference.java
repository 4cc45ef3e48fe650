/*
 * Lets the user pick a video size, showing each choice as pixel dimensions of the screen. Setup
 * measures the real display and builds labels for full, three-quarter and half size. It pairs
 * those labels by position with value strings from a resource array and sets the summary from the
 * stored value. A change listener rewrites the summary from each new value. The static
 * getVideoSizePercent turns the stored string into an int for other code.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import ab.preferences.ISharedPreferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoSizesPreference extends ListPreference {

  /**
   * Parallel arrays filled in setUpPreference; sizeEntries always has three items, so the values
   * resource must list three in the same order.
   */
  private String[] sizeEntries;
  private String[] sizeValues;

  public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setUpPreference();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setUpPreference();
  }

  public VideoSizesPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpPreference();
  }

  public VideoSizesPreference(Context context) {
    super(context);
    setUpPreference();
  }

  public String getVideoSize(String newValue) {
    // Both arrays must be set before the first call; a value not in sizeValues gives -1 and the
    // array access throws ArrayIndexOutOfBoundsException.
    int index = Arrays.asList(sizeValues).indexOf(newValue);
    return sizeEntries[index];
  }

  /**
   * Field initializers run after super() returns but before the rest of the constructor body, so
   * this listener already exists when setUpPreference registers it.
   */
  private final OnPreferenceChangeListener preferenceChangeListener = new OnPreferenceChangeListener() {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      ListPreference listPreference = (ListPreference) preference;
      listPreference.setSummary(getVideoSize(newValue.toString()));
      // Returning true lets the framework save the new value after the summary is updated.
      return true;
    }
  };

  private void setUpPreference() {
    setOnPreferenceChangeListener(preferenceChangeListener);
    setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_size_white_24dp));
    sizeEntries = buildSizeEntries();
    setEntries(sizeEntries);
    // Must be assigned before getCurrentSizeSummary runs below, because that lookup indexes into
    // sizeValues.
    sizeValues = getContext().getResources().getStringArray(R.array.values_video_size);
    setEntryValues(sizeValues);
    setDefaultValue(getContext().getString(R.string.value_100));
    setSummary(getCurrentSizeSummary());
  }

  private String[] buildSizeEntries() {
    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // getRealMetrics includes the system bars, so the sizes match the full physical screen in its
    // current rotation.
    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

    // Define the highest screen resolution as the first one
    String size1 = formatSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    // Define (approximately) the second lower screen resolution as the second one
    int width2 = Math.round(displayMetrics.widthPixels * 0.75f);
    // Example: a 1080 x 1920 display gives 810 x 1440 here and 540 x 960 for half size; Math.round
    // handles odd sizes, so 1441 * 0.5 = 720.5 becomes 721.
    int height2 = Math.round(displayMetrics.heightPixels * 0.75f);
    String size2 = formatSize(width2, height2);
    // Define (approximately) third lower screen resolution as the third one
    int width3 = Math.round(displayMetrics.widthPixels * 0.5f);
    int height3 = Math.round(displayMetrics.heightPixels * 0.5f);
    String size3 = formatSize(width3, height3);

    return new String[]{size1, size2, size3};
  }

  private String formatSize(int width, int height) {
    return String.format(Locale.getDefault(), "%d x %d", width, height);
  }

  private String getCurrentSizeSummary() {
    SharedPreferences storage = PreferenceManager.getDefaultSharedPreferences(getContext());
    // Reads under the pref_video_size_percentage string resource rather than getKey(), with the
    // value_100 string as default, which must appear in sizeValues.
    String storageValue = storage.getString(getContext().getString(R.string.pref_video_size_percentage), getContext().getString(R.string.value_100));
    return getVideoSize(storageValue);
  }

  public static int getVideoSizePercent(Context context, ISharedPreferences sp) {
    String value = sp.getString(context.getString(R.string.pref_video_size_percentage), context.getString(R.string.value_100));
    // The fallback comes from an integer resource, separate from the value_100 string used when
    // the key is missing.
    return ParseUtils.parseInt(value, context.getResources().getInteger(R.integer.value_100));
  }

}
