/*
 * Wraps each activity's base context in the language saved in AppSettings, so resources resolve
 * for that locale. It also enables AppCompat vector drawables from resources once, when the class
 * loads.
 */
package com.tools.screenshot.ui.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.tools.screenshot.ui.settings.AppSettings;

import java.util.Locale;

/**
 * An activity that has an awareness of the user's locale.
 */
public abstract class LanguageContextAwareActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = AppSettings.locale(newBase);
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, new Locale(language)));
    }
}
