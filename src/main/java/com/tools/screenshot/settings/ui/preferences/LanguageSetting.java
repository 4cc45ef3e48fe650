/*
 * Presents the app language choice as a list preference that stores an integer index, kept as a
 * string, under KEY. Index 0 means following the device. getLocale turns the stored index into a
 * language code for callers outside the settings screen, and the instance methods turn it into a
 * summary label. Every path parses the stored string with Integer.parseInt, so entry values must
 * be integer strings.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import app.doodle.common.utils.LocaleUtils;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

import java.util.Locale;

public class LanguageSetting extends ListPreference {

    public static final String KEY = "app_language_preference_1";
    /**
     * Stored as the string "0", the index for the device language. It is both the default given to
     * setDefaultValue and the fallback when KEY is absent.
     */
    private static final String defaultValue = String.valueOf(0);

    public static String getLocale(@NonNull Context context, @NonNull SharedPreferences preferences) {
        String[] locales = context.getResources().getStringArray(R.array.locales);
        int loc = Integer.parseInt(preferences.getString(KEY, defaultValue));
        // Index 0 yields the system locale's language; any other index is looked up in
        // R.array.locales, so that array must line up with the entry values, e.g. a stored "3"
        // returns locales[3].
        return (loc == 0) ? LocaleUtils.getSystemLocale().getLanguage() : locales[loc];
    }

    public LanguageSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public LanguageSetting(Context context) {
        super(context);
        initPreference();
    }

    public String getSummary(String newValue) {
        final String[] languages = getContext().getResources().getStringArray(R.array.languages);
        return getSummaryFor(newValue, languages);
    }

    /** preference utilities */

    private void initPreference() {
        final String[] languages = getContext().getResources().getStringArray(R.array.languages);
        // Entry 0 becomes the device label so the list shows the current system language;
        // getSummaryFor handles index 0 by building that label itself, which is why getSummary can
        // pass the unmodified array.
        languages[0] = getDeviceLanguageLabel();

        setKey(KEY);
        setDefaultValue(defaultValue);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_language_black_24dp));

        setSummary(getCurrentSummary(languages));
        setEntries(languages);
        setEntryValues(getContext().getResources().getStringArray(R.array.entry_values_languages));
    }

    private String getCurrentSummary(String[] languages) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String pref = preferences.getString(KEY, defaultValue);
        return getSummaryFor(pref, languages);
    }

    private String getSummaryFor(String pref, String[] languages) {
        final int index = Integer.parseInt(pref);
        return (index == 0) ? getDeviceLanguageLabel() : languages[index];
    }

    private String getDeviceLanguageLabel() {
        return String.format(
                Locale.getDefault(),
                "%s (%s)",
                getContext().getString(R.string.device_language),
                LocaleUtils.getSystemDisplayLanguage());
    }
}
