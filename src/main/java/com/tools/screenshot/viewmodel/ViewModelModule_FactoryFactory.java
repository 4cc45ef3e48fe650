/*
 * Supplies the ViewModelProvider.Factory for Dagger by calling ViewModelModule.factory with the
 * creators map. A null result is rejected with a NullPointerException that carries the message
 * shown, because factory is not declared Nullable.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelModule_FactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelModule module;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelModule_FactoryFactory(
      ViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.module = module;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The creators map is fetched from its provider on every get call and handed straight to
    // factory, so nothing is cached in this class.
    return Preconditions.checkNotNull(
        module.factory(creatorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewModelModule_FactoryFactory create(
      ViewModelModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelModule_FactoryFactory(module, creatorsProvider);
  }

  /**
   * Does the same null check as get, but uses a module instance and map passed in by the caller
   * instead of the stored providers.
   */
  public static ViewModelProvider.Factory proxyFactory(
      ViewModelModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return Preconditions.checkNotNull(
        instance.factory(creators),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
