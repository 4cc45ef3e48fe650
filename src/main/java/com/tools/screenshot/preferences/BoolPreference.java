/*
 * Reads and writes one boolean setting, returning the default while the key is unset.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;

/**
 * A boolean stored in SharedPreferences under one key.
 */
public class BoolPreference extends PreferenceValue<Boolean> {

    public BoolPreference(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    @Override
    public Boolean get() {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void set(Boolean value) {
        // A null value throws on unboxing; apply() writes to disk asynchronously.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
