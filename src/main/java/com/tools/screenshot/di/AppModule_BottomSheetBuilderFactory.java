/*
 * Supplies a BottomSheetBuilder to Dagger by calling AppModule.createBottomSheetBuilder and
 * rejecting a null result. The instance get() uses the module captured at construction. The static
 * proxy takes a module directly, so both paths run the same creation call and the same null check.
 */
package com.tools.screenshot.di;

import app.doodle.common.bottomsheet.BottomSheetBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_BottomSheetBuilderFactory implements Factory<BottomSheetBuilder> {
  private final AppModule module;

  public AppModule_BottomSheetBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetBuilder get() {
    // Nothing is cached here, so each get() asks the module again; a null return makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createBottomSheetBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_BottomSheetBuilderFactory create(AppModule module) {
    return new AppModule_BottomSheetBuilderFactory(module);
  }

  public static BottomSheetBuilder proxyBottomSheetBuilder(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.createBottomSheetBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
