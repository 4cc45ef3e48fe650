package com.tools.screenshot.settings.video.ui;

import android.preference.Preference;
import android.support.annotation.StringRes;

/**
 * A settings screen whose preferences can be looked up by a key held in a string resource.
 */
public interface SettingsView {

    Preference findPreference(@StringRes int key);
}
