/*
 * Declares typed get and set access to stored preferences keyed by string, plus per-key change
 * listener registration, presence checks and removal of single keys.
 */
package ab.preferences;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Simple and elegant shared preference defining. Setting/getting preference can be tedious this
 * solves that problem.
 */
public interface ISharedPreferences {


    String getString(String key, String defaultValue);

    void setString(String key, String value);

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);

    int getInteger(String key, int defaultValue);

    void setInteger(String key, int value);

    long getLong(String key, long defaultValue);

    void setLong(String key, long value);

    /**
     * Unlike the other getters it takes no default; SimpleSharedPreferences returns an empty set
     * when the key is absent.
     */
    Set<String> getStrings(String key);

    void setStrings(String key, Set<String> value);

    /**
     * In SimpleSharedPreferences a listener is tied to one key and is called only for changes to
     * that key.
     */
    void register(String key, SharedPreferences.OnSharedPreferenceChangeListener listener);

    boolean isRegistered(String key, SharedPreferences.OnSharedPreferenceChangeListener listener);

    void unregister(String key, SharedPreferences.OnSharedPreferenceChangeListener listener);

    boolean isSet(String key);

    void clear(String key);
}
