/*
 * Dagger members injector for ImageActionHandlerActivity. It holds one provider per injected
 * field. On injectMembers it pulls a value from each provider and writes it straight into the
 * activity's package-visible fields. The static inject methods let a component set a single field
 * directly, which is why those fields cannot be private.
 */
package com.tools.screenshot.notification;

import android.arch.lifecycle.ViewModelProvider;

import app.doodle.common.utils.Toaster;

import com.tools.screenshot.utils.FileSharer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageActionHandlerActivity_MembersInjector implements MembersInjector<ImageActionHandlerActivity> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<FileSharer> fileSharerProvider;

  public ImageActionHandlerActivity_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Toaster> toasterProvider, Provider<FileSharer> fileSharerProvider) {
    this.factoryProvider = factoryProvider;
    this.toasterProvider = toasterProvider;
    this.fileSharerProvider = fileSharerProvider;
  }

  public static MembersInjector<ImageActionHandlerActivity> create(Provider<ViewModelProvider.Factory> factoryProvider, Provider<Toaster> toasterProvider, Provider<FileSharer> fileSharerProvider) {
    return new ImageActionHandlerActivity_MembersInjector(factoryProvider, toasterProvider, fileSharerProvider);
  }

  @Override
  public void injectMembers(ImageActionHandlerActivity instance) {
    // Each get may return a new or a shared instance, depending on how the provider is scoped. All
    // three fields are set before onCreate goes on to use them after inject.
    injectFactory(instance, factoryProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectFileSharer(instance, fileSharerProvider.get());
  }

  public static void injectFactory(ImageActionHandlerActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public static void injectToaster(ImageActionHandlerActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectFileSharer(ImageActionHandlerActivity instance, FileSharer fileSharer) {
    instance.fileSharer = fileSharer;
  }
}
