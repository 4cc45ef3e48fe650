package app.doodle.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import ab.utils.ActivityUtils;

/**
 * Starting activities safely and reading the configuration of a context.
 */
public final class ContextUtils {

    /**
     * A null intent, or one no activity handles, starts nothing.
     */
    public static void startActivity(Context context, @Nullable Intent intent) {
        if (intent != null) {
            ActivityUtils.startSafely(context, intent);
        }
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private ContextUtils() {}
}
