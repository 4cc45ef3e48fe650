package com.tools.screenshot.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import ab.utils.DrawableUtils;

/**
 * A list preference that delegates decisions to a list value provider.
 */
public class ListValueProviderPreference extends ListPreference implements Preference.OnPreferenceChangeListener {
    /**
     * Set only through setProvider; onPreferenceChange dereferences it, so the listener is
     * registered only once a provider exists.
     */
    private ListValueProvider provider;

    public ListValueProviderPreference(Context context) {
        super(context);
    }

    public ListValueProviderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Delegates the following:
     *
     * - icon and key
     * - entries and entry value array
     * - default value
     * - title (using the default shared preferences)
     * - summary
     * - on pref changed
     */
    public void setProvider(ListValueProvider provider) {
        this.provider = provider;
        applyProvider();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The return value decides whether the new value is persisted, so a provider returning
        // false keeps the old value.
        return provider.update(this, newValue.toString());
    }

    private void applyProvider() {
        setIcon(DrawableUtils.getIconDrawable(getContext(), provider.icon()));
        setKey(provider.key());
        setEntries(provider.entries(getContext()));
        setEntryValues(provider.values(getContext()));

        // The default stored is the provider's default value itself, matching an entry value.
        // For values {"png","jpg"} and default "jpg" it is "jpg".
        setDefaultValue(provider.defaultValue(getContext()));

        // load pref
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The title is computed once from the stored value, so it does not follow later changes
        // unless the provider's update sets it again.
        setTitle(provider.title(getContext(), defaultSharedPreferences));
        setSummary(provider.summary(getContext()));

        // The preference listens to itself, so any listener set before setProvider is replaced.
        setOnPreferenceChangeListener(this);
    }

    /**
     * T is only returned by value(); everything the preference itself uses is a String or
     * CharSequence.
     */
    public interface ListValueProvider<T> {

        @DrawableRes
        int icon();

        @NonNull
        String key();

        @NonNull
        String[] entries(@NonNull Context context);

        @NonNull
        String[] values(@NonNull Context context);

        @NonNull
        String defaultValue(@NonNull Context context);

        @NonNull
        T value(@NonNull Context context, @NonNull SharedPreferences defaultPreferences);

        @NonNull
        String valueString(@NonNull Context context, @NonNull SharedPreferences defaultPreferences);

        @NonNull
        CharSequence title(@NonNull Context context, @NonNull SharedPreferences defaultPreferences);

        @NonNull
        CharSequence summary(@NonNull Context context);

        boolean update(@NonNull Preference preference, @NonNull String newValue);
    }
}
