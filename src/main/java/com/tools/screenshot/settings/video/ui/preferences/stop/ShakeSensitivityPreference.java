/*
 * Offers three shake thresholds as a list setting whose stored values are the strings 11, 13 and
 * 15, shown as light, medium and hard labels at matching indices. The static get reads the stored
 * string back as an int for code that needs the number, while the instance side maps a stored
 * value to its label for the summary. Construction sets the values before the entries and then
 * derives the summary from whatever is already saved.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;
import com.tools.screenshot.utils.ParseUtils;

import java.util.Arrays;

/**
 * Stop on shake device sensitivity setting
 */
public class ShakeSensitivityPreference extends ListPreference {

    public static final int DEFAULT_VALUE_INTEGER = 11;

    public static final String KEY = "shake_sensitivity";

    /**
     * Kept in the same order as getEntryLabels, since a value's index here selects its label
     * there: 11, 13 and 15 map to light, medium and hard.
     */
    private static final String[] entryValues = {
            String.valueOf(DEFAULT_VALUE_INTEGER),
            String.valueOf(DEFAULT_VALUE_INTEGER + 2),
            String.valueOf(DEFAULT_VALUE_INTEGER + 4)};

    private static final String defaultValueString = String.valueOf(DEFAULT_VALUE_INTEGER);

    public static int get(@NonNull SharedPreferences preferences) {
        // ListPreference persists its value as a string, so the number is read as text and parsed,
        // with DEFAULT_VALUE_INTEGER handed to the parser as fallback.
        String value = preferences.getString(KEY, defaultValueString);
        return ParseUtils.parseInt(value, DEFAULT_VALUE_INTEGER);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShakeSensitivityPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ShakeSensitivityPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ShakeSensitivityPreference(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Maps a value to its label by index; for example "13" gives index 1 and the medium label.
     * entryValue has to be one of the three entry values.
     */
    public String getSummary(@NonNull String entryValue) {
        int index = findValueIndex(entryValue);
        return getEntryLabels()[index];
    }

    private void initPreference() {

        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_weight_black_24dp));
        setTitle(R.string.shake_sensitivity);
        setKey(KEY);

        setEntryValues(entryValues);
        setDefaultValue(defaultValueString);

        final String[] entries = getEntryLabels();
        setEntries(entries);

        // Reads the saved value, or the default "11" at index 0, so a fresh install shows the
        // light label.
        final int index = getSavedIndex();
        setSummary(entries[index]);
    }

    private String[] getEntryLabels() {
        return new String[]{
                getContext().getString(R.string.light),
                getContext().getString(R.string.medium),
                getContext().getString(R.string.hard)};
    }

    /**
     * @return Index of saved setting
     */
    private int getSavedIndex() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String value = preferences.getString(KEY, defaultValueString);
        return findValueIndex(value);
    }

    private int findValueIndex(@NonNull String entryValue) {
        return Arrays.asList(entryValues).indexOf(entryValue);
    }
}
