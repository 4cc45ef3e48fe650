/*
 * Backs the video frame rate list setting the same way as the bit rate one: a shared, stateless
 * provider reads the string stored under "pref_video_frame_rate", falls back to a resource
 * default, and parses it to an Integer. The title combines the frame rate label with the entry
 * whose position matches the stored value in the values array. The preference class only hands
 * this provider to its base class.
 */
package com.tools.screenshot.settings.video.ui.preferences.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.Preference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.ListValueProviderPreference;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class VideoFrameRatePreference extends ListValueProviderPreference {

  public static final ListValueProvider<Integer> PROVIDER = new ListValueProvider<Integer>() {

    @Override
    public int icon() {
      return R.drawable.ic_image_white_24dp;
    }

    @NonNull
    @Override
    public String key() {
      return "pref_video_frame_rate";
    }

    @NonNull
    @Override
    public CharSequence title(@NonNull Context context, @NonNull SharedPreferences sp) {
      return formatTitle(context, valueString(context, sp));
    }

    @NonNull
    @Override
    public String[] entries(@NonNull Context context) {
      return context.getResources().getStringArray(R.array.entries_video_frame_rate);
    }

    @NonNull
    @Override
    public String[] values(@NonNull Context context) {
      return context.getResources().getStringArray(R.array.entry_values_video_frame_rate);
    }

    @NonNull
    @Override
    public String defaultValue(@NonNull Context context) {
      return context.getString(R.string.value_zero);
    }

    @NonNull
    @Override
    public String valueString(@NonNull Context context, @NonNull SharedPreferences sp) {
      return sp.getString(key(), defaultValue(context));
    }

    @NonNull
    @Override
    public Integer value(@NonNull Context context, @NonNull SharedPreferences sp) {
      return getValueInt(context, sp);
    }

    @NonNull
    public Integer getValueInt(@NonNull Context context, @NonNull SharedPreferences sp) {
      // Integer.parseInt runs on the default string before ParseUtils is called, so that resource
      // must be a valid integer on every read, even when a value is stored.
      return ParseUtils.parseInt(valueString(context, sp), Integer.parseInt(defaultValue(context)));
    }

    @NonNull
    @Override
    public CharSequence summary(@NonNull Context context) {
      return context.getString(R.string.summary_video_frame_rate);
    }

    @Override
    public boolean update(@NonNull Preference preference, @NonNull String value) {
      // Uses the incoming value to rebuild the title immediately and always reports true.
      preference.setTitle(formatTitle(preference.getContext(), value));
      return true;
    }

    private CharSequence formatTitle(Context context, String newValue) {
      String framerate = context.getString(R.string.frame_rate);
      String[] values = values(context);
      // The values and entries arrays must line up by position; an unknown value makes indexOf
      // return -1 and the entries lookup throws ArrayIndexOutOfBoundsException.
      int indexOfValue = Arrays.asList(values).indexOf(newValue);
      return String.format(Locale.getDefault(), "%s (%s)", framerate, entries(context)[indexOfValue]);
    }
  };

  public VideoFrameRatePreference(Context context) {
    super(context);
    applyProvider();
  }

  public VideoFrameRatePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Both constructors install the same static provider after the base constructor returns.
    applyProvider();
  }

  private void applyProvider() {
    setProvider(PROVIDER);
  }
}
