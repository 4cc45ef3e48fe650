/*
 * Dagger factory that yields the FilePicker binding by passing the provider's NnfFilePicker
 * through FilePickerModule.provideFilePicker and rejecting a null return. get resolves the
 * dependency on each call, while proxyFilePicker does the same with an instance the caller already
 * has.
 */
package com.tools.screenshot.picker.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilePickerModule_FilePickerFactory implements Factory<FilePicker> {
  private final FilePickerModule module;

  private final Provider<NnfFilePicker> nnfFilePickerProvider;

  public FilePickerModule_FilePickerFactory(FilePickerModule module,
      Provider<NnfFilePicker> nnfFilePickerProvider) {
    this.module = module;
    this.nnfFilePickerProvider = nnfFilePickerProvider;
  }

  @Override
  public FilePicker get() {
    // Each call asks the provider again; this factory itself keeps no instance.
    return Preconditions.checkNotNull(module.provideFilePicker(nnfFilePickerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FilePickerModule_FilePickerFactory create(FilePickerModule module,
      Provider<NnfFilePicker> nnfFilePickerProvider) {
    return new FilePickerModule_FilePickerFactory(module, nnfFilePickerProvider);
  }

  public static FilePicker proxyFilePicker(FilePickerModule instance,
      NnfFilePicker nnfFilePicker) {
    return Preconditions.checkNotNull(instance.provideFilePicker(nnfFilePicker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
