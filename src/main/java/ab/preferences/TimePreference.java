package ab.preferences;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * A stored point in time; the first construction for a key stores the current time.
 */
public class TimePreference
{

    private final ISharedPreferences preferences;

    private final String key;

    private boolean storedNow;

    public TimePreference(Context context, String key)
    {
        preferences = new SimpleSharedPreferences(context);

        this.key = key;

        storedNow = !preferences.isSet(key);
        if (storedNow)
            preferences.setLong(key, System.currentTimeMillis());
    }

    public boolean isInPast()
    {
        // The current time is the fallback, which makes a missing value count as not in the past;
        // so does the time this construction stored, which a later millisecond would make past.
        return !storedNow
                && System.currentTimeMillis() > preferences.getLong(key, System.currentTimeMillis());
    }

    public void add(long time, TimeUnit timeUnit)
    {
        // For example, 2 hours become 7,200,000 ms added to the stored time.
        final long ms = TimeUnit.MILLISECONDS.convert(time, timeUnit);

        final long current = preferences.getLong(key, System.currentTimeMillis());

        preferences.setLong(key, ms + current);
        storedNow = false;
    }

}
