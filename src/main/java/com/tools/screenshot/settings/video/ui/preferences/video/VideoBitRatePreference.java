/*
 * Backs the video bit rate list setting with one stateless provider that the base preference class
 * receives at construction. The choice is stored as a string under "pref_video_bit_rate" and read
 * with a default from resources. The provider parses that string to an Integer for callers. It
 * builds the visible title by pairing the stored value with the label at the same position in a
 * parallel entries array.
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
public class VideoBitRatePreference extends ListValueProviderPreference {

  public static final ListValueProvider<Integer> PROVIDER = new ListValueProvider<Integer>() {

    @Override
    public int icon() {
      return R.drawable.ic_image_white_24dp;
    }

    @NonNull
    @Override
    public String key() {
      return "pref_video_bit_rate";
    }

    @NonNull
    @Override
    public CharSequence title(@NonNull Context context, @NonNull SharedPreferences sp) {
      return formatTitle(context, valueString(context, sp));
    }

    @NonNull
    @Override
    public String[] entries(@NonNull Context context) {
      return context.getResources().getStringArray(R.array.entries_video_bit_rate);
    }

    @NonNull
    @Override
    public String[] values(@NonNull Context context) {
      return context.getResources().getStringArray(R.array.entry_values_video_bit_rate);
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
    @Override public Integer value(@NonNull Context context, @NonNull SharedPreferences sp) {
      return getValueInt(context, sp);
    }

    @NonNull
    public Integer getValueInt(@NonNull Context context, @NonNull SharedPreferences sp) {
      // The fallback for ParseUtils goes through Integer.parseInt first, so the default-value
      // string resource must itself parse as an integer, or this throws NumberFormatException.
      return ParseUtils.parseInt(valueString(context, sp), Integer.parseInt(defaultValue(context)));
    }

    @NonNull
    @Override
    public CharSequence summary(@NonNull Context context) {
      return context.getString(R.string.summary_bit_rate);
    }

    @Override
    public boolean update(@NonNull Preference preference, @NonNull String value) {
      // The title is built from the value passed in, not from SharedPreferences, so it shows the
      // incoming choice; the method always returns true.
      preference.setTitle(formatTitle(preference.getContext(), value));
      return true;
    }

    private CharSequence formatTitle(Context context, String newValue) {
      String quality = context.getString(R.string.video_quality);
      String[] values = values(context);
      // Entries and entry values are matched by position, so both resource arrays need the same
      // length and order; a value absent from the values array gives index -1 and the lookup below
      // throws ArrayIndexOutOfBoundsException.
      int indexOfValue = Arrays.asList(values).indexOf(newValue);
      String[] qualities = entries(context);
      return String.format(Locale.getDefault(), "%s (%s)", quality, qualities[indexOfValue]);
    }
  };

  public VideoBitRatePreference(Context context) {
    super(context);
    // Each constructor attaches the one shared static provider; it holds no per-instance state, so
    // sharing it is harmless.
    applyProvider();
  }

  public VideoBitRatePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyProvider();
  }

  private void applyProvider() {
    setProvider(PROVIDER);
  }
}
