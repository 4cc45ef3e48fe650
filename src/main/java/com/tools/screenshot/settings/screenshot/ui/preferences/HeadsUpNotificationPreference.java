/*
 * A checkbox preference for the heads-up notification option; each constructor gives it the same
 * key, title, summary and a default of unchecked.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;

public class HeadsUpNotificationPreference extends CheckBoxPreference {
    public static final String KEY = "heads_up_notification_pref";

    public static final boolean DEFAULT_VALUE = false;

    public HeadsUpNotificationPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public HeadsUpNotificationPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public HeadsUpNotificationPreference(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Runs after the superclass constructor, so the key, title and summary set here replace any
     * values from XML attributes. The false default leaves the box unchecked until the user
     * enables it and a value is stored under KEY.
     */
    private void setUpPreference() {
        setKey(KEY);
        setDefaultValue(DEFAULT_VALUE);
        setTitle(R.string.heads_up_notification);
        setSummary(R.string.heads_up_notification_summary);
    }
}
