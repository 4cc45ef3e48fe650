package ab.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Simple helpers for dealing with {@link ActionBar}
 */
public final class ActionBarUtils
{

    public static class Wrapper
    {

        /**
         * Null when the activity has no support action bar; every method then does nothing.
         */
        private final @Nullable ActionBar actionBar;

        private Wrapper(AppCompatActivity activity) {

            this.actionBar = activity.getSupportActionBar();
        }

        public Wrapper withHomeAsUpEnabled() {

            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

            return this;
        }

        public Wrapper withBackgroundColor(@ColorRes int backgroundColor)
        {

            if (actionBar != null)
            {
                // The color resource is resolved against the application context, not the themed
                // context.
                final int color =  ContextCompat.getColor(
                    actionBar.getThemedContext().getApplicationContext(), backgroundColor);

                actionBar.setBackgroundDrawable(new ColorDrawable(color));
            }

            return this;
        }
    }

    private ActionBarUtils() {
        // Prevents instantiation
    }

    /**
     * Wraps the activity's action bar so calls can be chained.
     */
    public static Wrapper decorate(AppCompatActivity activity) {
        return new Wrapper(activity);
    }

    /**
     * Check if {@link ActionBar} has {@link ActionBar#DISPLAY_HOME_AS_UP} flag set, and properly
     * handles {@code null} instances.
     *
     * @param actionBar The optional action bar
     * @return {@code true} if actionBar is not null and has up flag set, {@code false}
     *      otherwise
     */
    public static boolean isHomeAsUpEnabled(@Nullable ActionBar actionBar) {

        // Tests a single bit of the display options, so other flags do not matter.
        return actionBar != null &&
            (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Handles the following items:
     *
     * <ul>
     * <li>Home As Up</li>
     * </ul>
     *
     * @param item The item that was selected.
     * @return {@code true} if the item was handled, {@code false} otherwise.
     * @see Activity#onOptionsItemSelected(MenuItem)
     */
    public static boolean handleHomeClick(Activity activity, MenuItem item) {

        boolean handled;

        switch (item.getItemId())
        {
            case android.R.id.home: {

                // Treats the up button the same as the back key.
                activity.onBackPressed();

                handled = true;

                break;
            }

            default:
                handled = false;
        }


        return handled;
    }

}
