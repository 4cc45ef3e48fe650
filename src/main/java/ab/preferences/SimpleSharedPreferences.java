/*
 * Wraps an Android SharedPreferences with typed getters and setters, each write going through an
 * editor and apply. It also fans out change events per key: register stores listeners in a map
 * keyed by preference key, and the instance registers itself with the underlying preferences only
 * when that map goes from empty to non-empty, unregistering when the last listener leaves.
 * onSharedPreferenceChanged then looks up the changed key and calls each listener stored for it.
 */
package ab.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Wraps android shared preferences
 *
 * * Simple access e.g. getString, setString
 * * Sets are also supported
 * * Added simple listener support, we use default listener interface,
 *   effectively another way to get per-pref changes
 *
 */
public class SimpleSharedPreferences implements ISharedPreferences,
    SharedPreferences.OnSharedPreferenceChangeListener
{

    /**
     * A key is present only while its set is non-empty, since register adds at once and unregister
     * drops emptied sets; so listeners.isEmpty() means no listener at all.
     */
    private final Map<String,Set<SharedPreferences.OnSharedPreferenceChangeListener>> listeners =
        new HashMap<>();

    private final SharedPreferences preferences;


    /**
     * Uses the given context's default preferences directly, whereas the Context constructor first
     * takes the application context.
     */
    public static ISharedPreferences create(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return new SimpleSharedPreferences(pref);
    }

    public SimpleSharedPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    SimpleSharedPreferences(Context context)
    {
        this(PreferenceManager.getDefaultSharedPreferences(
            context.getApplicationContext()));
    }

    @Override
    public String getString(String key, String defaultValue)
    {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void setString(String key, String value)
    {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInteger(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void setInteger(String key, int value)
    {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue)
    {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void setLong(String key, long value)
    {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public Set<String> getStrings(String key)
    {
        // A missing key yields a fresh empty set rather than null.
        return preferences.getStringSet(key, new HashSet<String>());
    }

    @Override
    public void setStrings(String key, Set<String> value)
    {
        // Null and empty sets are rejected; clear removes a key instead.
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException("Must provide some value");

        preferences.edit().putStringSet(key, value).apply();
    }

    @Override
    public void register(String key, SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("Must provide a key!");

        if (listener == null)
            throw new IllegalArgumentException("Must provide a listener to register!");

        // Read before adding, since after the add the map is never empty; true means this instance
        // is not yet registered with the preferences.
        final boolean isEmpty = listeners.isEmpty();

        Set<SharedPreferences.OnSharedPreferenceChangeListener> set = listeners.get(key);

        if (set == null)
        {
            set = new HashSet<>();

            listeners.put(key, set);
        }

        // A HashSet ignores a second registration of the same listener for the key.
        set.add(listener);

        // first listener, need to register with shared prefs
        if (isEmpty)
            preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void unregister(String key, SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("Must provide a key!");

        if (listener == null)
            throw new IllegalArgumentException("Must provide a listener to unregister!");

        // Read before removal so that only a change from non-empty to empty unregisters; removing
        // an unknown listener when nothing is registered makes no call.
        final boolean wasEmpty = listeners.isEmpty();

        final Set<SharedPreferences.OnSharedPreferenceChangeListener> set = listeners.get(key);
        if (set != null)
        {
            set.remove(listener);
            // Dropping the empty set keeps listeners.isEmpty() accurate for the next register
            // call.
            if (set.isEmpty())
                listeners.remove(key);
        }

        // last listener removed, stop listening to shared prefs
        if (!wasEmpty && listeners.isEmpty())
            preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean isSet(String key)
    {
        return this.preferences.contains(key);
    }

    @Override
    public void clear(String key)
    {
        // Afterwards isSet returns false for the key and the getters fall back to their defaults.
        this.preferences.edit().remove(key).apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        Timber.i("pref=%s has changed", key);

        // Keys without listeners are only logged; each listener receives the same preferences
        // object and key passed in here.
        final Set<SharedPreferences.OnSharedPreferenceChangeListener> set = listeners.get(key);
        if (set != null)
        {
            for (final SharedPreferences.OnSharedPreferenceChangeListener listener : set)
                listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
        else
            Timber.d("No listeners found for pref=%s", key);
    }

    @Override
    public boolean isRegistered(String key, SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        if (TextUtils.isEmpty(key))
            throw new IllegalArgumentException("Must provide a key!");

        if (listener == null)
            throw new IllegalArgumentException("Must provide a listener!");

        final Set<SharedPreferences.OnSharedPreferenceChangeListener> set = listeners.get(key);
        return set != null && set.contains(listener);

    }

}
