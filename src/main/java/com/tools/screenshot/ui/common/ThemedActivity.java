/*
 * Applies the chosen theme and resets the status bar color for every subclass activity, doing both
 * before super.onCreate so the superclass setup already sees them.
 */
package com.tools.screenshot.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tools.screenshot.ui.settings.AppSettings;
import ab.utils.ActivityUtils;

public abstract class ThemedActivity extends LanguageContextAwareActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(AppSettings.theme(this));
        ActivityUtils.resetStatusBarColor(this);
        super.onCreate(savedInstanceState);
    }
}
