/*
 * Subclasses supply the typed get and set for a single key.
 */
package com.tools.screenshot.preferences;

import android.content.SharedPreferences;

/**
 * Simple key/value abstraction over SharedPreferences.
 *
 * @param <T> type to read/write.
 *
 */
abstract class PreferenceValue<T> {
    /**
     * The store, key and fallback value are fixed at construction; each subclass reads and writes
     * only this one key.
     */
    protected final SharedPreferences sharedPreferences;
    protected final String key;
    protected final T defaultValue;

    PreferenceValue(SharedPreferences sharedPreferences, String key, T defaultValue) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T get();

    public abstract void set(T value);

    /**
     * Reports whether the key is stored at all, even when its stored value equals defaultValue.
     */
    public boolean isSet() {
        return sharedPreferences.contains(key);
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences reflect the removal as
     * soon as apply returns, so isSet turns false immediately.
     */
    public void remove() {
        sharedPreferences
                .edit()
                .remove(key)
                .apply();
    }
}
