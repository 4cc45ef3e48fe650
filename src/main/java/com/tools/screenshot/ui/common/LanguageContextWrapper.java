/*
 * Builds a context for one locale by copying the current configuration, setting the locale on the
 * copy and wrapping the result. The private constructor leaves wrap as the only way to get an
 * instance.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * A context whose resources use the given locale, for an activity's attachBaseContext.
 */
public class LanguageContextWrapper extends ContextWrapper {

    private LanguageContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // Works on a copy instead of the configuration object returned by the resources.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            // Before API 17 there is no createConfigurationContext, so the base context's own
            // resources are updated in place.
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
        return new LanguageContextWrapper(context);
    }
}
