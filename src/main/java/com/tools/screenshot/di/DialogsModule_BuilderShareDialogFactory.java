/*
 * Produces ShareDialogBuilder instances for Dagger from four dependencies: a Context, a
 * ShareViewPresenter, an IntentFactory and the message String. get() resolves each from its stored
 * provider and passes them to DialogsModule.provideShareDialogBuilder, rejecting null. The static
 * proxy takes the four values directly.
 */
package com.tools.screenshot.di;

import ab.dialogs.ShareDialogBuilder;
import ab.dialogs.ShareViewPresenter;
import ab.utils.intents.IntentFactory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogsModule_BuilderShareDialogFactory implements Factory<ShareDialogBuilder> {
  private final DialogsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ShareViewPresenter> shareViewPresenterProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<String> messageProvider;

  public DialogsModule_BuilderShareDialogFactory(
      DialogsModule module,
      Provider<Context> contextProvider,
      Provider<ShareViewPresenter> shareViewPresenterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<String> messageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.shareViewPresenterProvider = shareViewPresenterProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.messageProvider = messageProvider;
  }

  @Override
  public ShareDialogBuilder get() {
    // The providers are called in argument order: context, presenter, intent factory, then
    // message. Only after that does the module build. As a result, the availability check inside
    // the module runs once per get(), and a null builder throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideShareDialogBuilder(
            contextProvider.get(),
            shareViewPresenterProvider.get(),
            intentFactoryProvider.get(),
            messageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DialogsModule_BuilderShareDialogFactory create(
      DialogsModule module,
      Provider<Context> contextProvider,
      Provider<ShareViewPresenter> shareViewPresenterProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<String> messageProvider) {
    // Argument order here must match the constructor; the two Provider<...> parameters of distinct
    // types would not compile if swapped, but a reordered signature would.
    return new DialogsModule_BuilderShareDialogFactory(
        module, contextProvider, shareViewPresenterProvider, intentFactoryProvider, messageProvider);
  }

  /**
   * Runs the same module call and null check, but with already-resolved values, for callers that
   * bypass the providers.
   */
  public static ShareDialogBuilder proxyBuilderShareDialog(
      DialogsModule instance,
      Context context,
      ShareViewPresenter presenter,
      IntentFactory intentFactory,
      String message) {
    return Preconditions.checkNotNull(
        instance.provideShareDialogBuilder(context, presenter, intentFactory, message),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
