/*
 * Fills the three injected fields of MergeImagesActivityPresenter from providers. The static
 * inject methods each assign one package-private field directly; injectMembers calls them in
 * turn, asking each provider once per call.
 */
package com.tools.screenshot.editing.video;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.picker.media.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeImagesActivityPresenter_MembersInjector
    implements MembersInjector<MergeImagesActivityPresenter> {
  private final Provider<DomainModel> domainModelProvider;

  private final Provider<MediaPicker> imagePickerProvider;

  private final Provider<ExtrasGetter> extrasGetterProvider;

  public MergeImagesActivityPresenter_MembersInjector(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> imagePickerProvider,
      Provider<ExtrasGetter> extrasGetterProvider) {
    this.domainModelProvider = domainModelProvider;
    this.imagePickerProvider = imagePickerProvider;
    this.extrasGetterProvider = extrasGetterProvider;
  }

  public static MembersInjector<MergeImagesActivityPresenter> create(
      Provider<DomainModel> domainModelProvider,
      Provider<MediaPicker> imagePickerProvider,
      Provider<ExtrasGetter> extrasGetterProvider) {
    return new MergeImagesActivityPresenter_MembersInjector(
        domainModelProvider, imagePickerProvider, extrasGetterProvider);
  }

  @Override
  public void injectMembers(MergeImagesActivityPresenter instance) {
    injectDomainModel(instance, domainModelProvider.get());
    injectImagePicker(instance, imagePickerProvider.get());
    injectExtrasGetter(instance, extrasGetterProvider.get());
  }

  public static void injectDomainModel(
      MergeImagesActivityPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectImagePicker(
      MergeImagesActivityPresenter instance, MediaPicker imagePicker) {
    instance.imagePicker = imagePicker;
  }

  public static void injectExtrasGetter(
      MergeImagesActivityPresenter instance, ExtrasGetter extrasGetter) {
    instance.extrasGetter = extrasGetter;
  }
}
