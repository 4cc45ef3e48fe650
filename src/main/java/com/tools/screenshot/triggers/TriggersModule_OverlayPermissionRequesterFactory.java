/*
 * Generated factory for the overlay permission launcher binding. Each get calls the module with
 * the intent factory and returns its result unchecked, so the result is null below Marshmallow.
 */
package com.tools.screenshot.triggers;

import android.support.annotation.Nullable;

import app.doodle.common.intent.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TriggersModule_OverlayPermissionRequesterFactory implements Factory<OverlayPermissionLauncher> {
    private final TriggersModule module;
    private final Provider<IntentFactory> intentFactoryProvider;

    public TriggersModule_OverlayPermissionRequesterFactory(TriggersModule module, Provider<IntentFactory> intentFactoryProvider) {
        this.module = module;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    @Nullable
    public OverlayPermissionLauncher get() {
        // Nothing is cached here, so each call asks the module again, and on Marshmallow and above
        // every call yields a new launcher.
        return module.createOverlayPermissionRequester(intentFactoryProvider.get());
    }

    public static TriggersModule_OverlayPermissionRequesterFactory create(TriggersModule module, Provider<IntentFactory> intentFactoryProvider) {
        return new TriggersModule_OverlayPermissionRequesterFactory(module, intentFactoryProvider);
    }

    @Nullable
    public static OverlayPermissionLauncher proxyOverlayPermissionRequester(TriggersModule triggersModule, IntentFactory intentFactory) {
        return triggersModule.createOverlayPermissionRequester(intentFactory);
    }
}
