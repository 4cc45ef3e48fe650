/*
 * A checkbox preference that stores whether a message is displayed after a capture; each
 * constructor sets the same key, message icon and a default of checked, so it behaves the same
 * whether it is inflated from XML or created in code.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class DisplayMessageSetting extends CheckBoxPreference {
    public static final String KEY = "display.msg.after.capture";
    public static final boolean DEFAULT_VALUE = true;

    public DisplayMessageSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public DisplayMessageSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public DisplayMessageSetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Runs after the superclass constructor, so this key replaces any android:key given in XML.
     * The default of true only applies while nothing is stored yet under KEY.
     */
    private void setUpPreference() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_message_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
