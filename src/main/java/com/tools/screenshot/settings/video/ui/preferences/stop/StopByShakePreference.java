/*
 * Defines the on/off switch for stopping a recording by shaking the device, defaulting to off.
 * Every constructor calls initPreference, so the icon, title, summary and default are applied
 * however the instance is created.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

/**
 * Wrapper class for 'stop on shake' setting
 */
public class StopByShakePreference extends SwitchPreference {

    public static final boolean DEFAULT_VALUE = false;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StopByShakePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPreference();
    }

    public StopByShakePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public StopByShakePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public StopByShakePreference(Context context) {
        super(context);
        initPreference();
    }

    private void initPreference() {

        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_shake_primary_24dp));
        setTitle(R.string.shake);
        setSummary(R.string.shake_device_to_stop);
        // No key is set here, so the key comes from the attributes this preference is inflated
        // with; the presenter looks it up under the pref_stop_by_shake string.
        setDefaultValue(DEFAULT_VALUE);
    }

}
