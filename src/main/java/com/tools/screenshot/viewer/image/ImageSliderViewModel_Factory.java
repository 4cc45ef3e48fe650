/*
 * Provider for ImageSliderViewModel built from four providers passed in once. Each get() pulls one
 * value from every provider and builds a new view model, so two calls give two separate instances.
 * newImageSliderViewModel builds one from objects the caller already has, without going through
 * any provider.
 */
package com.tools.screenshot.viewer.image;

import app.doodle.image.cropper.Cropper;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSliderViewModel_Factory implements Factory<ImageSliderViewModel> {
  private final Provider<Cropper> cropperProvider;

  private final Provider<DomainModel> domainModelProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  private final Provider<ScreenshotSettings> screenshotSettingsProvider;

  public ImageSliderViewModel_Factory(Provider<Cropper> cropperProvider,
      Provider<DomainModel> domainModelProvider, Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    this.cropperProvider = cropperProvider;
    this.domainModelProvider = domainModelProvider;
    this.fileGeneratorProvider = fileGeneratorProvider;
    this.screenshotSettingsProvider = screenshotSettingsProvider;
  }

  /**
   * The arguments are pulled in constructor order: cropper, domain model, file generator, then
   * screenshot settings.
   */
  @Override
  public ImageSliderViewModel get() {
    return new ImageSliderViewModel(cropperProvider.get(), domainModelProvider.get(), fileGeneratorProvider.get(), screenshotSettingsProvider.get());
  }

  public static ImageSliderViewModel_Factory create(Provider<Cropper> cropperProvider,
      Provider<DomainModel> domainModelProvider, Provider<FileGenerator> fileGeneratorProvider,
      Provider<ScreenshotSettings> screenshotSettingsProvider) {
    return new ImageSliderViewModel_Factory(cropperProvider, domainModelProvider, fileGeneratorProvider, screenshotSettingsProvider);
  }

  /**
   * Static path that skips the providers entirely, useful when the dependencies are already at
   * hand.
   */
  public static ImageSliderViewModel newImageSliderViewModel(Cropper cropper,
      DomainModel domainModel, FileGenerator fileGenerator,
      ScreenshotSettings screenshotSettings) {
    return new ImageSliderViewModel(cropper, domainModel, fileGenerator, screenshotSettings);
  }
}
