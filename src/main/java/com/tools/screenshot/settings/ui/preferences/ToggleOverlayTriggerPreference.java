/*
 * Configures a checkbox preference that stores a boolean under KEY, starting as unchecked, for
 * whether an option to toggle the overlay is offered. Each constructor runs the same setup, so
 * XML-inflated and code-created instances behave alike.
 */
package com.tools.screenshot.settings.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class ToggleOverlayTriggerPreference extends CheckBoxPreference {

    /**
     * The key string is kept exactly as spelled, because renaming it would orphan values that are
     * already stored.
     */
    public static final String KEY = "toogle_overlay_trigger_pref";
    public static final boolean DEFAULT_VALUE = false;

    public ToggleOverlayTriggerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public ToggleOverlayTriggerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public ToggleOverlayTriggerPreference(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Setting the title and summary here overrides any given in XML attributes, since this runs
     * after the superclass constructor reads them.
     */
    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_visibility_black_24dp));
        setTitle(R.string.toggle_overlay_button);
        setSummary(R.string.provide_option_to_toggle_overlay);
    }
}
