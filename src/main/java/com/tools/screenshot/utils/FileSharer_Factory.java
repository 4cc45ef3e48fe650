/*
 * Dagger Factory for FileSharer. It keeps one Provider per constructor argument, and on each get
 * it asks every provider for a value and builds a FileSharer from those values.
 */
package com.tools.screenshot.utils;

import app.doodle.common.intent.IntentFactory;
import app.doodle.common.utils.Toaster;

import com.tools.screenshot.ui.dialogs.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSharer_Factory implements Factory<FileSharer> {
  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public FileSharer_Factory(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.toasterProvider = toasterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public FileSharer get() {
    // Returns a new FileSharer on every call; whether the arguments are shared depends on what
    // each provider returns.
    return new FileSharer(
        intentFactoryProvider.get(), toasterProvider.get(), dialogFactoryProvider.get());
  }

  public static FileSharer_Factory create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<Toaster> toasterProvider,
      Provider<DialogFactory> dialogFactoryProvider) {
    // The providers are only stored here and are not called until get.
    return new FileSharer_Factory(intentFactoryProvider, toasterProvider, dialogFactoryProvider);
  }

  /** Proxies {@link FileSharer#FileSharer(IntentFactory, Toaster, DialogFactory)}. */
  public static FileSharer newFileSharer(
      IntentFactory intentFactory, Toaster toaster, DialogFactory dialogFactory) {
    // Lets code that already holds the three values build a FileSharer without providers, since
    // the constructor is package-private.
    return new FileSharer(intentFactory, toaster, dialogFactory);
  }
}
