/*
 * Builds ScreenshotSettings for dependency injection from three providers, one per constructor
 * argument. The providers are held, not resolved, when the factory is built. get() pulls a
 * Context, a SharedPreferences and an ISharedPreferences and makes a new ScreenshotSettings on
 * every call. Any reuse depends on the providers and on whatever holds this factory.
 */
package com.tools.screenshot.ui.settings.screenshot;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotSettings_Factory implements Factory<ScreenshotSettings> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ISharedPreferences> preferencesProvider;

    public ScreenshotSettings_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ISharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ScreenshotSettings get() {
        // The arguments follow the constructor's order: Context, SharedPreferences,
        // ISharedPreferences. Each type differs, so a wrong order would not compile.
        return new ScreenshotSettings(this.contextProvider.get(), this.sharedPreferencesProvider.get(), this.preferencesProvider.get());
    }

    /**
     * Same as calling the constructor; no provider is asked for a value until get().
     */
    public static ScreenshotSettings_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ISharedPreferences> preferencesProvider) {
        return new ScreenshotSettings_Factory(contextProvider, sharedPreferencesProvider, preferencesProvider);
    }
}
