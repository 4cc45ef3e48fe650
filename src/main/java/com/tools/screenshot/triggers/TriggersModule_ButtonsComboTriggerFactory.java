/*
 * Generated factory for the buttons-combo binding. get pulls preferences and calls the module on
 * every invocation, and a null result fails with a NullPointerException carrying the message
 * shown, because the binding is not @Nullable.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TriggersModule_ButtonsComboTriggerFactory implements Factory<ButtonsComboTrigger> {
    private final TriggersModule module;
    private final Provider<ISharedPreferences> preferencesProvider;

    public TriggersModule_ButtonsComboTriggerFactory(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider) {
        this.module = triggersModule;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ButtonsComboTrigger get() {
        return Preconditions.checkNotNull(this.module.createButtonsComboTrigger(this.preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TriggersModule_ButtonsComboTriggerFactory create(TriggersModule triggersModule, Provider<ISharedPreferences> preferencesProvider) {
        return new TriggersModule_ButtonsComboTriggerFactory(triggersModule, preferencesProvider);
    }

    /**
     * Applies the same null check as get, for callers that already hold the preferences.
     */
    public static ButtonsComboTrigger proxyButtonsComboTrigger(TriggersModule triggersModule, ISharedPreferences iSharedPreferences) {
        return Preconditions.checkNotNull(triggersModule.createButtonsComboTrigger(iSharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
