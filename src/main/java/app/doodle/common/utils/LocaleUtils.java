package app.doodle.common.utils;

import android.content.res.Resources;
import android.support.v4.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The device's own locale, which the language chosen in the app does not change.
 */
public final class LocaleUtils {

    public static Locale getSystemLocale() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

    /**
     * The device language named in itself, e.g. "Deutsch".
     */
    public static String getSystemDisplayLanguage() {
        Locale locale = getSystemLocale();
        return locale.getDisplayLanguage(locale);
    }

    private LocaleUtils() {}
}
