/*
 * Creates RateDialogBuilder instances for Dagger by resolving a RateViewPresenter and an
 * IntentFactory from the stored providers, then calling DialogsModule.provideRateDialogBuilder. A
 * null builder is rejected with NullPointerException. create() wires up the providers. The static
 * proxy accepts already-resolved arguments and skips the providers.
 */
package com.tools.screenshot.di;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.utils.intents.IntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogsModule_BuilderRateDialogFactory implements Factory<RateDialogBuilder> {
  private final DialogsModule module;

  /**
   * Any scoping of the presenter comes from this provider; this factory itself calls it on every
   * get().
   */
  private final Provider<RateViewPresenter> rateViewPresenterProvider;

  private final Provider<IntentFactory> intentProvider;

  public DialogsModule_BuilderRateDialogFactory(
      DialogsModule module,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<IntentFactory> intentProvider) {
    this.module = module;
    this.rateViewPresenterProvider = rateViewPresenterProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public RateDialogBuilder get() {
    // Arguments are resolved from left to right, the presenter first, then the intent factory,
    // before the module runs. A fresh builder comes back on each call.
    return Preconditions.checkNotNull(
        module.provideRateDialogBuilder(rateViewPresenterProvider.get(), intentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogsModule_BuilderRateDialogFactory create(
      DialogsModule module,
      Provider<RateViewPresenter> rateViewPresenterProvider,
      Provider<IntentFactory> intentProvider) {
    return new DialogsModule_BuilderRateDialogFactory(
        module, rateViewPresenterProvider, intentProvider);
  }

  /**
   * Used when the caller already holds the dependencies; it bypasses the providers but keeps the
   * same null check.
   */
  public static RateDialogBuilder proxyBuilderRateDialog(
      DialogsModule instance, RateViewPresenter presenter, IntentFactory intentFactory) {
    return Preconditions.checkNotNull(
        instance.provideRateDialogBuilder(presenter, intentFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
