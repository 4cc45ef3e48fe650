/*
 * Generated factory for the overlay trigger binding. get queries all four providers and hands
 * their values to the module, which returns null when the device cannot capture. No null check is
 * applied, in line with the @Nullable module method, so callers may receive null.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.MiscNotificationFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggersModule_CheckPermissionOverlayTriggerFactory implements Factory<CheckPermissionOverlayTrigger> {
    private final TriggersModule module;
    private final Provider<ISharedPreferences> preferencesProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeviceConfig> deviceConfigProvider;
    private final Provider<MiscNotificationFactory> notificationFactoryProvider;

    public TriggersModule_CheckPermissionOverlayTriggerFactory(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
        this.module = triggersModule;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.deviceConfigProvider = deviceConfigProvider;
        this.notificationFactoryProvider = notificationFactoryProvider;
    }

    @Override
    @Nullable
    public CheckPermissionOverlayTrigger get() {
        // All four provider calls run before the module method, even when capture is unsupported
        // and the preferences, context and notification factory go unused.
        return this.module.checkPermissionOverlayTrigger(this.preferencesProvider.get(), this.contextProvider.get(), this.deviceConfigProvider.get(), this.notificationFactoryProvider.get());
    }

    public static TriggersModule_CheckPermissionOverlayTriggerFactory create(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider, Provider<Context> contextProvider, Provider<DeviceConfig> deviceConfigProvider, Provider<MiscNotificationFactory> notificationFactoryProvider) {
        return new TriggersModule_CheckPermissionOverlayTriggerFactory(triggersModule, preferencesProvider, contextProvider, deviceConfigProvider, notificationFactoryProvider);
    }
}
