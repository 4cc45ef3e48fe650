/*
 * A plain preference, not a switch, whose constructors all call initPreference to set its icon,
 * title, key "show_touches" and a false default.
 */
package com.tools.screenshot.settings.video.ui.preferences.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class ShowTouchesPreference extends Preference {

    public static final String KEY = "show_touches";

    /**
     * Annotated for API 21, the level at which this four-argument superclass constructor was
     * added.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public ShowTouchesPreference(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPreference();
    }

    public ShowTouchesPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPreference();
    }

    public ShowTouchesPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPreference();
    }

    public ShowTouchesPreference(Context context) {
        super(context);

        initPreference();
    }

    private void initPreference() {

        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_touch_black_24dp));

        setTitle(R.string.show_touches);

        // KEY is public so that other code can read the same entry.
        setKey(KEY);

        setDefaultValue(false);
    }
}
