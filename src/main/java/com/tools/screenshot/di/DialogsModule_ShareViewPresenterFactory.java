/*
 * Supplies a ShareViewPresenter to Dagger by handing a Context from the stored provider to
 * DialogsModule.provideShareViewPresenter, throwing on null. Like the rate counterpart, it does no
 * caching itself. The @Singleton scope declared in the module has to be enforced by whatever wraps
 * this factory. proxyShareViewPresenter takes a Context directly.
 */
package com.tools.screenshot.di;

import ab.dialogs.ShareViewPresenter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogsModule_ShareViewPresenterFactory
    implements Factory<ShareViewPresenter> {
  private final DialogsModule module;

  private final Provider<Context> contextProvider;

  public DialogsModule_ShareViewPresenterFactory(
      DialogsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareViewPresenter get() {
    // Each call resolves the Context anew and creates a fresh presenter backed by its own
    // TimePreference.
    return Preconditions.checkNotNull(
        module.provideShareViewPresenter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogsModule_ShareViewPresenterFactory create(
      DialogsModule module, Provider<Context> contextProvider) {
    return new DialogsModule_ShareViewPresenterFactory(module, contextProvider);
  }

  public static ShareViewPresenter proxyShareViewPresenter(
      DialogsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideShareViewPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
