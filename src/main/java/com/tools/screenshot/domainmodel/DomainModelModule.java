/*
 * Dagger module that supplies the domain-model layer as singletons: file operations, image and
 * video MediaStore access, a MediaScanner, a BitmapDao, and the image and video repositories that
 * DefaultDomainModel combines behind DomainModel. Context, ScreenshotManager, ScreenshotSettings,
 * FileGenerator and the metadata retriever factory must be bound elsewhere in the component.
 * Because every binding here is @Singleton, both repositories receive the same FileOperations and
 * MediaScanner instances.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DomainModelModule {
  @Singleton
  @Provides
  VideoRepository provideVideoDao(FileOperations fileOperations,
      VideoMediaStore videoMediaStore, MediaScanner mediaScanner,
      SafeMediaMetadataRetriever.Factory factory) {
    return new VideoRepository(fileOperations, videoMediaStore, mediaScanner, factory);
  }

  @Singleton
  @Provides
  MediaScanner provideMediaScanner(Context context, ScreenshotManager screenshotManager) {
    return new MediaScanner(context, screenshotManager);
  }

  @Singleton
  @Provides
  FileOperations provideFileDao() {
    return new FileOperations();
  }

  @Singleton
  @Provides
  VideoMediaStore provideVideoMediaStoreDao(Context context) {
    return new VideoMediaStore(context);
  }

  @Singleton
  @Provides
  ImageMediaStore provideImagesMediaStoreDao(Context context) {
    return new ImageMediaStore(context);
  }

  @Singleton
  @Provides
  DomainModel provideDomainModel(ImageRepository imageDao, VideoRepository videoDao) {
    return new DefaultDomainModel(imageDao, videoDao);
  }

  @Singleton
  @Provides
  BitmapDao provideBitmapDao(ScreenshotSettings screenshotSettings) {
    return new BitmapDao(screenshotSettings);
  }

  @Singleton
  @Provides
  ImageRepository provideImageDao(FileOperations fileOperations,
      ImageMediaStore imageMediaStore, MediaScanner mediaScanner, BitmapDao bitmapDao,
      FileGenerator fileGenerator) {
    // Unlike VideoRepository, this repository also gets BitmapDao and FileGenerator, in addition
    // to the shared FileOperations and MediaScanner.
    return new ImageRepository(fileOperations, imageMediaStore, mediaScanner, bitmapDao,
        fileGenerator);
  }
}
