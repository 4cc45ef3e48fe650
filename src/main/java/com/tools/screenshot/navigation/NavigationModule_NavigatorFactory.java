/*
 * Adapts NavigationModule.provideNavigator to Dagger's Factory interface: get() takes an
 * IntentFactory and a VideoPlayerIntentFactory from their providers and returns the module's new
 * Navigator, failing with NullPointerException if it is null.
 */
package com.tools.screenshot.navigation;

import com.tools.screenshot.player.VideoPlayerIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_NavigatorFactory implements Factory<Navigator> {
  private final NavigationModule module;
  private final Provider<IntentFactory> intentFactoryProvider;
  private final Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider;

  public NavigationModule_NavigatorFactory(
      NavigationModule module,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider) {
    this.module = module;
    this.intentFactoryProvider = intentFactoryProvider;
    this.playerIntentFactoryProvider = playerIntentFactoryProvider;
  }

  @Override
  public Navigator get() {
    // Both providers are queried on every get(), the intent factory first and then the player
    // factory.
    return Preconditions.checkNotNull(
        module.provideNavigator(intentFactoryProvider.get(), playerIntentFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and providers without resolving them; nothing is built until get() is
   * called.
   */
  public static NavigationModule_NavigatorFactory create(
      NavigationModule module,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<VideoPlayerIntentFactory> playerIntentFactoryProvider) {
    return new NavigationModule_NavigatorFactory(module, intentFactoryProvider, playerIntentFactoryProvider);
  }

  /**
   * Skips the providers: the given instances go straight to the module, with the same null check
   * as get().
   */
  public static Navigator proxyNavigator(NavigationModule instance,
      IntentFactory intentFactory, VideoPlayerIntentFactory playerIntentFactory) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(intentFactory, playerIntentFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
