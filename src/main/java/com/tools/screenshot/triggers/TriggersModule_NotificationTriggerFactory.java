/*
 * Generated factory for the notification trigger binding. Each get pulls preferences and calls the
 * module method. Because the binding is not @Nullable, a null result throws a NullPointerException
 * with the message shown.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_NotificationTriggerFactory implements Factory<NotificationTrigger> {
    private final TriggersModule module;
    private final Provider<ISharedPreferences> preferencesProvider;

    public TriggersModule_NotificationTriggerFactory(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider) {
        this.module = triggersModule;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public NotificationTrigger get() {
        return Preconditions.checkNotNull(this.module.notificationTrigger(this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TriggersModule_NotificationTriggerFactory create(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider) {
        return new TriggersModule_NotificationTriggerFactory(triggersModule, preferencesProvider);
    }

    /**
     * Applies the same null check as get, for callers that already hold the preferences.
     */
    public static NotificationTrigger proxyNotificationTrigger(TriggersModule triggersModule, ISharedPreferences iSharedPreferences) {
        return Preconditions.checkNotNull(triggersModule.notificationTrigger(iSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
