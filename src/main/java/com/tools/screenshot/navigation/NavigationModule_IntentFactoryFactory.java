/*
 * Adapts NavigationModule.provideIntentFactory to Dagger's Factory interface: get() resolves a
 * Context, ScreenshotSettings and the library intent factory from three providers and hands them
 * to the module, throwing NullPointerException if the module returns null.
 */
package com.tools.screenshot.navigation;

import android.content.Context;

import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_IntentFactoryFactory implements Factory<IntentFactory> {
  private final NavigationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ScreenshotSettings> screenshotSettingsProvider;
  /**
   * The library intent factory shares the simple name IntentFactory with this package's class, so
   * it is written with its fully qualified name to keep the two apart.
   */
  private final Provider<ab.utils.intents.IntentFactory> intentFactoryProvider;

  public NavigationModule_IntentFactoryFactory(
      NavigationModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ab.utils.intents.IntentFactory> intentFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public IntentFactory get() {
    // Each call resolves all three providers afresh and builds a new IntentFactory; keeping a
    // single instance happens outside this class.
    return Preconditions.checkNotNull(
        module.provideIntentFactory(
            contextProvider.get(), screenshotSettingsProvider.get(), intentFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigationModule_IntentFactoryFactory create(
      NavigationModule module,
      Provider<Context> contextProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider,
      Provider<ab.utils.intents.IntentFactory> intentFactoryProvider) {
    return new NavigationModule_IntentFactoryFactory(
        module, contextProvider, screenshotSettingsProvider, intentFactoryProvider);
  }

  /**
   * Same null-checked construction as get(), for callers that already hold the three dependencies.
   */
  public static IntentFactory proxyIntentFactory(
      NavigationModule instance,
      Context context,
      ScreenshotSettings settings,
      ab.utils.intents.IntentFactory commonIntentsFactory) {
    return Preconditions.checkNotNull(
        instance.provideIntentFactory(context, settings, commonIntentsFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
