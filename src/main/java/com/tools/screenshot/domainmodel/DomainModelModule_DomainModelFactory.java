/*
 * Builds the DomainModel for Dagger by resolving an ImageRepository and a VideoRepository from
 * their providers and passing them to DomainModelModule.provideDomainModel. Nothing is cached
 * here: every get call fetches both repositories and builds a new model.
 */
package com.tools.screenshot.domainmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModelModule_DomainModelFactory implements Factory<DomainModel> {
  private final DomainModelModule module;

  private final Provider<ImageRepository> imageDaoProvider;

  private final Provider<VideoRepository> videoDaoProvider;

  public DomainModelModule_DomainModelFactory(
      DomainModelModule module,
      Provider<ImageRepository> imageDaoProvider,
      Provider<VideoRepository> videoDaoProvider) {
    this.module = module;
    this.imageDaoProvider = imageDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
  }

  @Override
  public DomainModel get() {
    // The image repository is fetched before the video repository. A null result from the module
    // fails with the message below.
    return Preconditions.checkNotNull(
        module.provideDomainModel(imageDaoProvider.get(), videoDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DomainModelModule_DomainModelFactory create(
      DomainModelModule module,
      Provider<ImageRepository> imageDaoProvider,
      Provider<VideoRepository> videoDaoProvider) {
    return new DomainModelModule_DomainModelFactory(module, imageDaoProvider, videoDaoProvider);
  }

  public static DomainModel proxyDomainModel(
      DomainModelModule instance, Object imageDao, Object videoDao) {
    // The arguments arrive as Object and are cast, so passing anything other than the two
    // repository types throws ClassCastException.
    return Preconditions.checkNotNull(
        instance.provideDomainModel((ImageRepository) imageDao, (VideoRepository) videoDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
