/*
 * A checkbox preference that stores whether the device vibrates after a capture; each constructor
 * sets the same key, vibration icon and a default of checked.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class VibrateSetting extends CheckBoxPreference {
    public static final String KEY = "vibrate_after_capture";
    public static final boolean DEFAULT_VALUE = true;

    public VibrateSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public VibrateSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public VibrateSetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Runs after the superclass constructor, so this key replaces any key from XML. The true
     * default applies only while nothing is stored yet under KEY.
     */
    private void setUpPreference() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_vibration_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
