/*
 * A checkbox preference that stores whether a sound plays after a capture; each constructor sets
 * the same key, sound icon and a default of unchecked.
 */
package com.tools.screenshot.settings.screenshot.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.tools.screenshot.R;
import ab.utils.DrawableUtils;

public class PlaySoundSetting extends CheckBoxPreference {
    public static final String KEY = "play_sound_after_capture";
    public static final boolean DEFAULT_VALUE = false;

    public PlaySoundSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpPreference();
    }

    public PlaySoundSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpPreference();
    }

    public PlaySoundSetting(Context context) {
        super(context);
        setUpPreference();
    }

    /**
     * Runs after the superclass constructor, so this key overrides any key from XML. The false
     * default applies only while no value is stored under KEY.
     */
    private void setUpPreference() {
        setKey(KEY);
        setIcon(DrawableUtils.getIconDrawable(getContext(), R.drawable.ic_sound_black_24dp));
        setDefaultValue(DEFAULT_VALUE);
    }
}
