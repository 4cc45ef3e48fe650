/*
 * Dagger factory for the AUDIO-named MediaPicker: get calls provideAudioPicker on the held module
 * and fails with the given message if it returns null. The static proxy does the same for a module
 * passed in, and each call builds a new IntentMediaPicker.
 */
package com.tools.screenshot.picker.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickerModule_AudioPickerFactory implements Factory<MediaPicker> {
  private final PickerModule module;

  public PickerModule_AudioPickerFactory(PickerModule module) {
    this.module = module;
  }

  @Override
  public MediaPicker get() {
    return Preconditions.checkNotNull(module.provideAudioPicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickerModule_AudioPickerFactory create(PickerModule module) {
    return new PickerModule_AudioPickerFactory(module);
  }

  public static MediaPicker proxyAudioPicker(PickerModule instance) {
    return Preconditions.checkNotNull(instance.provideAudioPicker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
