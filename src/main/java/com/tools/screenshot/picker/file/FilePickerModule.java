/*
 * Dagger module that binds the FilePicker interface to the injected NnfFilePicker, scoped as a
 * singleton.
 */
package com.tools.screenshot.picker.file;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class FilePickerModule {
  @Provides @Singleton FilePicker provideFilePicker(NnfFilePicker nnfFilePicker) {
    return nnfFilePicker;
  }
}
