/*
 * A list preference that stores the screenshot image format as an index string, "0" or "1", under
 * KEY. The same index is decoded two ways: into a display name from the entries_image_format
 * array, used for the summary and analytics, and into a Bitmap.CompressFormat for encoding. The
 * preference registers itself as its change listener, so the summary follows each new choice.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.tools.screenshot.R;

public class ImageFormatSetting extends ListPreference implements Preference.OnPreferenceChangeListener {
    public static final String KEY = "screenshot_image_format";

    public ImageFormatSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public ImageFormatSetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * newValue is the chosen entry value, an index string such as "1", which is looked up in the
     * entries array. Returning true lets the new value be stored, after the summary is updated and
     * a set_image_format event with that name is logged through Answers.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String entry = getEntryForIndex(newValue.toString());
        preference.setSummary(entry);

        CustomEvent event = new CustomEvent("set_image_format")
                .putCustomAttribute("format", entry);
        Answers.getInstance().logCustom(event);

        return true;
    }

    /**
     * Reads the stored index, or "1" if none, and returns that entry's display name. A non-numeric
     * stored value throws NumberFormatException, and an index past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String get(@NonNull Context context, @NonNull SharedPreferences preferences) {
        final String[] entryValues = context.getResources().getStringArray(R.array.entries_image_format);
        final String rawValue = preferences.getString(KEY, "1"); // 1=JPEG is default value
        final int index = Integer.parseInt(rawValue);

        return entryValues[index];
    }

    /**
     * "0" maps to PNG and "1", the fallback, maps to JPEG. Any other integer, for example "2",
     * throws IllegalStateException.
     */
    public static Bitmap.CompressFormat getCompressFormat(SharedPreferences sharedPreferences) {
        int index = Integer.parseInt(sharedPreferences.getString(KEY, "1"));

        switch (index) {
            case 0:
                return Bitmap.CompressFormat.PNG;
            case 1:
                return Bitmap.CompressFormat.JPEG;
            default:
                throw new IllegalStateException(String.format("illegal index=%d", index));
        }
    }

    private String getEntryForIndex(@NonNull String rawValue) {
        int index = Integer.parseInt(rawValue);
        return getContext().getResources().getStringArray(R.array.entries_image_format)[index];
    }

    /**
     * The summary is read from the default shared preferences at construction, so the stored
     * format is shown before the user makes any change.
     */
    private void setUpPreference() {
        setKey(KEY);
        setDefaultValue("1");
        setSummary(getEntryForIndex(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(KEY, "1")));
        setOnPreferenceChangeListener(this);
    }
}
