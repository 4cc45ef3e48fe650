/*
 * Supplies a RateViewPresenter to Dagger by passing a Context from the stored provider to
 * DialogsModule.provideRateViewPresenter and rejecting null. The module marks this binding
 * @Singleton, but this factory itself caches nothing: each get() builds a new presenter, and
 * single-instance behaviour depends on how the component wraps it.
 */
package com.tools.screenshot.di;

import ab.dialogs.RateViewPresenter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Plain factory; each call yields a new instance unless wrapped by a scoping provider.
 */
public final class DialogsModule_RateViewPresenterFactory implements Factory<RateViewPresenter> {
  private final DialogsModule module;

  private final Provider<Context> contextProvider;

  public DialogsModule_RateViewPresenterFactory(
      DialogsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RateViewPresenter get() {
    // The Context is resolved first, and the module then builds the presenter with its
    // TimePreference.
    return Preconditions.checkNotNull(
        module.provideRateViewPresenter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogsModule_RateViewPresenterFactory create(
      DialogsModule module, Provider<Context> contextProvider) {
    return new DialogsModule_RateViewPresenterFactory(module, contextProvider);
  }

  public static RateViewPresenter proxyRateViewPresenter(DialogsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRateViewPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
