/*
 * A checkbox preference that sets its own key, default, title and summary in code, whichever
 * constructor builds it. KEY and DEFAULT_VALUE are public, and ScreenshotSettings reads the same
 * entry with the same fallback.
 */
package com.tools.screenshot.ui.settings.screenshot;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class RemovePromotionalMessagePreference extends CheckBoxPreference {
    public static final String KEY = "remove_promotional_msg";
    public static final boolean DEFAULT_VALUE = false;

    public RemovePromotionalMessagePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreference();
    }

    public RemovePromotionalMessagePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreference();
    }

    public RemovePromotionalMessagePreference(Context context) {
        super(context);
        initPreference();
    }

    /**
     * Runs after the superclass constructor, so these values replace any given through XML
     * attributes.
     */
    private void initPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
        setTitle(R.string.remove_promotion);
        setSummary(R.string.remove_promotion_summary);
    }
}
