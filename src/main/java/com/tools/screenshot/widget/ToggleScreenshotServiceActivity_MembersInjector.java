/*
 * Dagger members injector that sets the activity's viewModelFactory field. injectMembers asks the
 * provider for a value on each call and passes it to the static injectFactory, which assigns the
 * field directly. That field therefore must not be private.
 */
package com.tools.screenshot.widget;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToggleScreenshotServiceActivity_MembersInjector
    implements MembersInjector<ToggleScreenshotServiceActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ToggleScreenshotServiceActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ToggleScreenshotServiceActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ToggleScreenshotServiceActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ToggleScreenshotServiceActivity instance) {
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFactory(ToggleScreenshotServiceActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Replaces any factory already assigned, and accepts null unchecked.
    instance.viewModelFactory = viewModelFactory;
  }
}
