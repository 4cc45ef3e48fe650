/*
 * Dagger factory that builds NotificationPendingIntents from a context and four intent factories:
 * IntentFactory, ToggleScreenshotIntentFactory, ImageActionHandlerIntentFactory and
 * ImageSliderIntentFactory. get resolves all five providers and calls the constructor directly, so
 * unlike the module factories there is no module method and no null check. create wraps the
 * providers, and newPendingIntentProvider constructs an instance from ready values.
 */
package com.tools.screenshot.notification;

import android.content.Context;

import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * NotificationPendingIntents is the type that all three NotificationModule factory methods take.
 */
public final class PendingIntentProvider_Factory implements Factory<NotificationPendingIntents> {
  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<ToggleScreenshotIntentFactory> screenshotIntentFactoryProvider;

  /**
   * Ties this factory to ImageActionHandlerIntentFactory, whose delete and share intents open
   * ImageActionHandlerActivity.
   */
  private final Provider<ImageActionHandlerIntentFactory> actionHandlerIntentFactoryProvider;

  private final Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider;

  public PendingIntentProvider_Factory(Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ToggleScreenshotIntentFactory> screenshotIntentFactoryProvider,
      Provider<ImageActionHandlerIntentFactory> actionHandlerIntentFactoryProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.screenshotIntentFactoryProvider = screenshotIntentFactoryProvider;
    this.actionHandlerIntentFactoryProvider = actionHandlerIntentFactoryProvider;
    this.imageSliderIntentFactoryProvider = imageSliderIntentFactoryProvider;
  }

  @Override
  public NotificationPendingIntents get() {
    // Builds a new instance on every call, resolving the providers in constructor order. Any
    // single-instance scope must come from whatever wraps this factory.
    return new NotificationPendingIntents(contextProvider.get(), intentFactoryProvider.get(), screenshotIntentFactoryProvider.get(), actionHandlerIntentFactoryProvider.get(), imageSliderIntentFactoryProvider.get());
  }

  public static PendingIntentProvider_Factory create(Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<ToggleScreenshotIntentFactory> screenshotIntentFactoryProvider,
      Provider<ImageActionHandlerIntentFactory> actionHandlerIntentFactoryProvider,
      Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider) {
    return new PendingIntentProvider_Factory(contextProvider, intentFactoryProvider, screenshotIntentFactoryProvider, actionHandlerIntentFactoryProvider, imageSliderIntentFactoryProvider);
  }

  /**
   * Takes typed arguments directly, unlike the module proxies, so no cast is involved.
   */
  public static NotificationPendingIntents newPendingIntentProvider(Context context,
      IntentFactory intentFactory, ToggleScreenshotIntentFactory screenshotIntentFactory,
      ImageActionHandlerIntentFactory actionHandlerIntentFactory,
      ImageSliderIntentFactory imageSliderIntentFactory) {
    return new NotificationPendingIntents(context, intentFactory, screenshotIntentFactory, actionHandlerIntentFactory, imageSliderIntentFactory);
  }
}
