/*
 * Builds VideoRepository instances for Dagger from four providers: file operations, video
 * MediaStore access, the media scanner and the SafeMediaMetadataRetriever factory. get resolves
 * them in that order and passes them to DomainModelModule.provideVideoDao, failing with the fixed
 * message if that returns null. Nothing is cached here, so each get call builds another
 * repository.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_VideoDaoFactory implements Factory<VideoRepository> {
  private final DomainModelModule module;

  /**
   * Unlike the image repository factory, this one takes no BitmapDao or FileGenerator provider.
   */
  private final Provider<FileOperations> fileDaoProvider;

  private final Provider<VideoMediaStore> videoMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  private final Provider<SafeMediaMetadataRetriever.Factory> factoryProvider;

  public DomainModelModule_VideoDaoFactory(
      DomainModelModule module,
      Provider<FileOperations> fileDaoProvider,
      Provider<VideoMediaStore> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    this.module = module;
    this.fileDaoProvider = fileDaoProvider;
    this.videoMediaStoreDaoProvider = videoMediaStoreDaoProvider;
    this.mediaScannerProvider = mediaScannerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoRepository get() {
    // A null result from provideVideoDao becomes a failure here, with the message below, rather
    // than being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideVideoDao(
            fileDaoProvider.get(),
            videoMediaStoreDaoProvider.get(),
            mediaScannerProvider.get(),
            factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_VideoDaoFactory create(
      DomainModelModule module,
      Provider<FileOperations> fileDaoProvider,
      Provider<VideoMediaStore> videoMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<SafeMediaMetadataRetriever.Factory> factoryProvider) {
    return new DomainModelModule_VideoDaoFactory(
        module, fileDaoProvider, videoMediaStoreDaoProvider, mediaScannerProvider, factoryProvider);
  }

  /**
   * fileDao and videoMediaStoreDao arrive as Object and are cast to FileOperations and
   * VideoMediaStore, so a wrong type throws ClassCastException. mediaScanner and factory are
   * typed, so the compiler checks them.
   */
  public static VideoRepository proxyVideoDao(
      DomainModelModule instance,
      Object fileDao,
      Object videoMediaStoreDao,
      MediaScanner mediaScanner,
      SafeMediaMetadataRetriever.Factory factory) {
    return Preconditions.checkNotNull(
        instance.provideVideoDao((FileOperations) fileDao, (VideoMediaStore) videoMediaStoreDao,
            mediaScanner, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
