package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;

import com.tools.screenshot.utils.ParseUtils;

/**
 * List preference for the priority of the app's notifications. Its entries and entry values come
 * from the XML; each value is a NotificationCompat priority (-2 to 2) stored as a string.
 */
public class NotificationPrioritySetting extends ListPreference {

    public static final String KEY = "app_notification_priority";
    private static final String DEFAULT_VALUE = String.valueOf(NotificationCompat.PRIORITY_DEFAULT);

    public static int get(@NonNull SharedPreferences preferences) {
        return ParseUtils.parseInt(preferences.getString(KEY, DEFAULT_VALUE), NotificationCompat.PRIORITY_DEFAULT);
    }

    public NotificationPrioritySetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public NotificationPrioritySetting(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Returns the label of the entry with the given value, or the value itself when no entry has it.
     */
    public String getSummary(String value) {
        int index = findIndexOfValue(value);
        return (index < 0) ? value : getEntries()[index].toString();
    }

    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
        // Read directly, because the preference is not attached to a manager yet.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        setSummary(getSummary(preferences.getString(KEY, DEFAULT_VALUE)));
    }
}
