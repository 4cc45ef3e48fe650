package com.tools.screenshot.browser;

import android.content.SharedPreferences;

import com.tools.screenshot.preferences.StringPreference;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class BrowserModule {

    @Provides @Singleton @Named("pref_url")
    StringPreference providePrefUrl(SharedPreferences prefs) {
        return new StringPreference(prefs, "pref_url", "http://");
    }
}
