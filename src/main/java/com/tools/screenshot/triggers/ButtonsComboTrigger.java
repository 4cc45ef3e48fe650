/*
 * Trigger for the hardware key combination. It is enabled by default, keeps its state under its
 * own preference key, and builds a three-part instruction text.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;

import dagger.internal.Preconditions;

import java.util.Locale;

public class ButtonsComboTrigger extends AbstractScreenshotTrigger {

    public ButtonsComboTrigger(ISharedPreferences preferences) {
        super(preferences);
    }

    @Override
    @NonNull
    public String getVideoTutorial() {
        return "https://youtu.be/krvT85kYHY8";
    }

    /**
     * Joins three string resources with a blank line between each, giving
     * "first\n\nsecond\n\nthird". A null context fails the precondition check before any resource
     * is read.
     */
    CharSequence buildTutorialMessage(Context context) {
        Preconditions.checkNotNull(context, "Must provide context!");
        return String.format(Locale.getDefault(),
                "%s\n\n%s\n\n%s",
                context.getString(R.string.press_and_hold_power_and_volume_down),
                context.getString(R.string.if_that_does_not_work),
                context.getString(R.string.press_and_hold_power_and_home));
    }

    @Override
    @NonNull
    protected String getIsEnabledPreferenceKey() {
        return "buttons_combo_preference";
    }

    @Override
    public boolean getDefaultEnabledStatus() {
        return true;
    }
}
