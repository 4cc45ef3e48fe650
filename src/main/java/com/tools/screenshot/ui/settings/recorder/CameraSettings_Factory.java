/*
 * Supplies CameraSettings for dependency injection: get() asks each provider for a Context and a
 * SharedPreferences and passes them to the constructor in that order.
 */
package com.tools.screenshot.ui.settings.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraSettings_Factory implements Factory<CameraSettings> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public CameraSettings_Factory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Builds a new CameraSettings on every call, because the factory keeps no instance; any
     * sharing depends on the providers and on what holds this factory.
     */
    @Override
    public CameraSettings get() {
        return new CameraSettings(this.contextProvider.get(), this.sharedPreferencesProvider.get());
    }

    /**
     * Same as the constructor: the providers are stored, not resolved, so nothing is fetched until
     * get().
     */
    public static CameraSettings_Factory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new CameraSettings_Factory(contextProvider, sharedPreferencesProvider);
    }
}
