/*
 * Generated factory for the shake trigger binding. Each get queries both providers and calls the
 * module method. The result passes through without a null check, so it is null when the device
 * cannot capture.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.support.annotation.Nullable;

import com.tools.screenshot.main.DeviceConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggersModule_ShakeTriggerFactory implements Factory<ShakeTrigger> {
    private final TriggersModule module;
    private final Provider<DeviceConfig> deviceConfigProvider;
    private final Provider<ISharedPreferences> preferencesProvider;

    public TriggersModule_ShakeTriggerFactory(TriggersModule triggersModule, Provider<DeviceConfig> deviceConfigProvider, Provider<ISharedPreferences> preferencesProvider) {
        this.module = triggersModule;
        this.deviceConfigProvider = deviceConfigProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    @Nullable
    public ShakeTrigger get() {
        return this.module.shakeTrigger(this.deviceConfigProvider.get(), this.preferencesProvider.get());
    }

    public static TriggersModule_ShakeTriggerFactory create(TriggersModule triggersModule, Provider<DeviceConfig> deviceConfigProvider, Provider<ISharedPreferences> preferencesProvider) {
        return new TriggersModule_ShakeTriggerFactory(triggersModule, deviceConfigProvider, preferencesProvider);
    }
}
