/*
 * Defines the on/off switch for stopping a recording when the screen turns off, storing a boolean
 * under KEY in shared preferences. Each constructor routes through initPreference, so inflated and
 * code-created instances get the same icon, texts, key and default. stopOnScreenOff is the static
 * read side that other code can call without an instance.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.SwitchPreference;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

/**
 * Preference class for user's 'power off' setting selection
 */
public class PowerOffPreference extends SwitchPreference {

    public static final String KEY = "stop_on_screen_off";

    public static final boolean DEFAULT_VALUE = false;

    /**
     * @return true, if user has selected an option to auto stop recording on power off
     */
    public static boolean stopOnScreenOff(@NonNull SharedPreferences preferences) {
        // Falls back to false, the same value as DEFAULT_VALUE, when nothing has been stored yet,
        // for example before the settings screen was ever opened.
        return preferences.getBoolean(KEY, false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PowerOffPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    public PowerOffPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public PowerOffPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public PowerOffPreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {

        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_power_primary_24dp));
        setTitle(R.string.power_off);
        setSummary(R.string.turn_screen_off_to_stop_rec);

        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
    }

}
