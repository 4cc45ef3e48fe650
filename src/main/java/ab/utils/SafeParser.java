package ab.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import timber.log.Timber;

/**
 * Parses strings into Integer, Long, Double or Boolean and falls back to a caller-supplied default
 * instead of throwing. Each public method delegates to a shared, stateless Parser. Its
 * parseOrDefault skips empty input, calls the type-specific parse, and turns a
 * NumberFormatException into a logged default.
 */
public class SafeParser
{
    private static final Parser<Integer> intParser = new Parser<Integer>()
    {
        @Override
        protected Integer parse(String value)
        {
            return Integer.parseInt(value);
        }
    };

    private static final Parser<Long> longParser = new Parser<Long>()
    {
        @Override
        protected Long parse(String value)
        {
            return Long.parseLong(value);
        }
    };

    private static final Parser<Double> doubleParser = new Parser<Double>()
    {
        @Override
        protected Double parse(String value)
        {
            return Double.parseDouble(value);
        }
    };

    private static final Parser<Boolean> booleanParser = new Parser<Boolean>()
    {
        @Override
        protected Boolean parse(String value)
        {
            // Boolean.parseBoolean never throws: any non-empty text other than "true" in any
            // letter case gives false, so the default applies only to null or empty input. For
            // example, "yes" gives false.
            return Boolean.parseBoolean(value);
        }
    };

    public static Integer parseInt(@Nullable String value, @Nullable Integer defaultValue)
    {
        return intParser.parseOrDefault(value, defaultValue);
    }

    public static Long parseLong(@Nullable String value, @Nullable Long defaultValue)
    {
        return longParser.parseOrDefault(value, defaultValue);
    }

    public static Double parseDouble(@Nullable String value, @Nullable Double defaultValue)
    {
        return doubleParser.parseOrDefault(value, defaultValue);
    }

    public static Boolean parseBoolean(@Nullable String value, @Nullable Boolean defaultValue)
    {
        return booleanParser.parseOrDefault(value, defaultValue);
    }

    private static abstract class Parser<T>
    {
        T parseOrDefault(String value, T defaultValue)
        {
            T retVal = defaultValue;

            // Null and empty strings return the default without logging.
            if (!TextUtils.isEmpty(value))
            {
                try
                {
                    retVal = parse(value);
                }
                catch (NumberFormatException exception)
                {
                    // Malformed or out-of-range text, such as "12a" or "99999999999" for an int,
                    // lands here and leaves retVal at the default.
                    Timber.e(exception,
                            "failed to parse string=%s", value);
                }
            }

            return retVal;
        }

        protected abstract T parse(String value);
    }
}
