/*
 * A Dagger members injector for EditFragment. injectMembers takes a ViewModelProvider.Factory from
 * its provider and stores it through the static injectFactory, which subclass injectors reuse to
 * fill the same field.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFragment_MembersInjector
    implements MembersInjector<EditFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public EditFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new EditFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(EditFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This writes the package-private field directly, so that field must not be made private.
   */
  public static void injectFactory(
      EditFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
