/*
 * Dagger module offering three named MediaPicker singletons for video, image and audio, each an
 * IntentMediaPicker built with the matching Arguments. The string constants are the names
 * injection sites must use to select one.
 */
package com.tools.screenshot.picker.media;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class PickerModule {
  public static final String VIDEO = "VIDEO";
  public static final String IMAGE = "IMAGE";
  public static final String AUDIO = "AUDIO";

  @Provides
  @Named(VIDEO)
  @Singleton
  MediaPicker provideVideoPicker() {
    return new IntentMediaPicker(new VideoArguments());
  }

  @Provides
  @Named(IMAGE)
  @Singleton
  MediaPicker provideImagePicker() {
    return new IntentMediaPicker(new ImageArguments());
  }

  @Provides @Named(AUDIO) @Singleton MediaPicker provideAudioPicker() {
    return new IntentMediaPicker(new AudioArguments());
  }
}
