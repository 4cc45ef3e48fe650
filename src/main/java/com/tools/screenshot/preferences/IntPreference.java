/*
 * Reads and writes one int setting, returning the default while the key is unset.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;

/**
 * An int stored in SharedPreferences under one key.
 */
public class IntPreference extends PreferenceValue<Integer> {

    public IntPreference(SharedPreferences sharedPreferences, String key, int defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    @Override
    public Integer get() {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void set(Integer value) {
        // A null value throws on unboxing; apply() updates memory at once and saves to disk
        // asynchronously.
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
