package ab.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mikepenz.materialize.util.UIUtils;

import timber.log.Timber;

/**
 * Simple helpers to work with {@link Activity} instances
 */
public final class ActivityUtils
{

    /**
     * {@code true} if activity is not null, and neither finishing nor destroyed
     */
    public static boolean isActive(@Nullable Activity activity)
    {
        final boolean nullOrFinishing = activity == null || activity.isFinishing();

        // isDestroyed exists only from API 17; on older devices only finishing is checked.
        final boolean nullOrDestroyed = activity == null ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());

        return !nullOrFinishing && !nullOrDestroyed;
    }

    /**
     * Switches the status bar icons between dark and light, only on API 23 and above.
     *
     * @param useDark {@code true} if the status bar icons should be dark, {@code false} for light icons
     */

    public static void setDarkLightStatusBar(Activity activity, boolean useDark) {

        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Only the light-status-bar bit is changed, other visibility flags are kept.
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (useDark)
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else {

                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Colours the status bar from Lollipop on; a null activity is ignored.
     */
    public static void setStatusBarColor(@Nullable Activity activity, @ColorInt int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Gives the status bar the colorPrimaryDark of the activity's current theme again.
     */
    public static void resetStatusBarColor(@Nullable Activity activity) {
        if (activity != null) {
            setStatusBarColor(activity, UIUtils.getThemeColor(activity, R.attr.colorPrimaryDark));
        }
    }

    @Nullable
    public static ActionBar getActionBar(Activity activity) {

        ActionBar actionBar;

        // Only AppCompat activities give a support action bar; others, and null, give null.
        if (activity instanceof AppCompatActivity)
            actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        else
            actionBar = null;

        return actionBar;
    }

    /**
     * Starts an activity if possible, if the activity does not exist will simply ignore the
     * issue and will not crash
     *
     * @param context The context to use to try and start the given intent
     * @param intent      The intent to start
     *
     * @return {@code true} if successfully started, {@code false} otherwise
     */
    public static boolean startSafely(Context context, @NonNull Intent intent)
    {
        boolean result;

        // Only ActivityNotFoundException is caught; other exceptions still propagate.
        try
        {
            context.startActivity(intent);

            result = true;
        }
        catch (ActivityNotFoundException ex)
        {
            Timber.e(ex);

            result = false;
        }

        return result;
    }

    private ActivityUtils()
    {
        // Simple utility
    }
}
