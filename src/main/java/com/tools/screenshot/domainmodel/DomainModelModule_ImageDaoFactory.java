/*
 * Builds ImageRepository instances for Dagger from five providers: file operations, image
 * MediaStore access, the media scanner, the bitmap writer and the FileGenerator. get resolves each
 * provider in turn and hands the results to DomainModelModule.provideImageDao, then fails with the
 * fixed message if that returns null. No instance is kept, so repeated get calls build new
 * repositories and any single shared instance comes from outside this class.
 */
package com.tools.screenshot.domainmodel;

import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_ImageDaoFactory implements Factory<ImageRepository> {
  private final DomainModelModule module;

  /**
   * The provider fields are resolved only when get runs, not at construction, so creating the
   * factory does not create its dependencies.
   */
  private final Provider<FileOperations> fileDaoProvider;

  private final Provider<ImageMediaStore> imageMediaStoreDaoProvider;

  private final Provider<MediaScanner> mediaScannerProvider;

  private final Provider<BitmapDao> bitmapDaoProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  public DomainModelModule_ImageDaoFactory(
      DomainModelModule module,
      Provider<FileOperations> fileDaoProvider,
      Provider<ImageMediaStore> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    this.module = module;
    this.fileDaoProvider = fileDaoProvider;
    this.imageMediaStoreDaoProvider = imageMediaStoreDaoProvider;
    this.mediaScannerProvider = mediaScannerProvider;
    this.bitmapDaoProvider = bitmapDaoProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  @Override
  public ImageRepository get() {
    // Providers are resolved in argument order: file operations, media store, scanner, bitmap
    // writer, then FileGenerator.
    return Preconditions.checkNotNull(
        module.provideImageDao(
            fileDaoProvider.get(),
            imageMediaStoreDaoProvider.get(),
            mediaScannerProvider.get(),
            bitmapDaoProvider.get(),
            fileGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_ImageDaoFactory create(
      DomainModelModule module,
      Provider<FileOperations> fileDaoProvider,
      Provider<ImageMediaStore> imageMediaStoreDaoProvider,
      Provider<MediaScanner> mediaScannerProvider,
      Provider<BitmapDao> bitmapDaoProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    return new DomainModelModule_ImageDaoFactory(
        module,
        fileDaoProvider,
        imageMediaStoreDaoProvider,
        mediaScannerProvider,
        bitmapDaoProvider,
        fileGeneratorProvider);
  }

  /**
   * Three arguments are typed Object and cast to FileOperations, ImageMediaStore and BitmapDao, so
   * a wrong type throws ClassCastException. MediaScanner and FileGenerator are typed, so the
   * compiler checks them.
   */
  public static ImageRepository proxyImageDao(
      DomainModelModule instance,
      Object fileDao,
      Object imageMediaStoreDao,
      MediaScanner mediaScanner,
      Object bitmapDao,
      FileGenerator fileGenerator) {
    return Preconditions.checkNotNull(
        instance.provideImageDao(
            (FileOperations) fileDao, (ImageMediaStore) imageMediaStoreDao, mediaScanner,
            (BitmapDao) bitmapDao, fileGenerator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
