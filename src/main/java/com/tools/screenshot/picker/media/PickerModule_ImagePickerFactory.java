/*
 * Dagger factory for the IMAGE-named MediaPicker: get calls provideImagePicker on the held module
 * and fails with the given message if it returns null. The static proxy does the same for a module
 * passed in, and each call builds a new IntentMediaPicker.
 */
package com.tools.screenshot.picker.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_ImagePickerFactory implements Factory<MediaPicker> {
  private final PickerModule module;

  public PickerModule_ImagePickerFactory(PickerModule module) {
    this.module = module;
  }

  @Override
  public MediaPicker get() {
    return Preconditions.checkNotNull(module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickerModule_ImagePickerFactory create(PickerModule module) {
    return new PickerModule_ImagePickerFactory(module);
  }

  public static MediaPicker proxyImagePicker(PickerModule instance) {
    return Preconditions.checkNotNull(instance.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
