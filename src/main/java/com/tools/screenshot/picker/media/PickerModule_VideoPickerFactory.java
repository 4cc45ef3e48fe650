/*
 * Dagger factory for the VIDEO-named MediaPicker: get calls provideVideoPicker on the held module
 * and fails with the given message if it returns null. The static proxy does the same for a module
 * passed in, and each call builds a new IntentMediaPicker.
 */
package com.tools.screenshot.picker.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_VideoPickerFactory implements Factory<MediaPicker> {
  private final PickerModule module;

  public PickerModule_VideoPickerFactory(PickerModule module) {
    this.module = module;
  }

  @Override
  public MediaPicker get() {
    return Preconditions.checkNotNull(module.provideVideoPicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickerModule_VideoPickerFactory create(PickerModule module) {
    return new PickerModule_VideoPickerFactory(module);
  }

  public static MediaPicker proxyVideoPicker(PickerModule instance) {
    return Preconditions.checkNotNull(instance.provideVideoPicker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
