/*
 * Reads and writes one string setting, returning the default while the key is unset.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;

/**
 * A String stored in SharedPreferences under one key.
 */
public class StringPreference extends PreferenceValue<String> {

    public StringPreference(SharedPreferences sharedPreferences, String key, String defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    @Override
    public String get() {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void set(String value) {
        // Passing null removes the key, so the next get returns the default again; apply() saves
        // asynchronously.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
