/*
 * A Dagger members injector that fills the presenter's package-visible cameraViewWrapper field.
 * injectMembers asks the Provider for a value on each call and passes it to the static
 * injectCameraViewWrapper, which can also be called directly with an instance the caller already
 * has.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import com.tools.screenshot.camera.CameraViewWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraSettingsActivityPresenter_MembersInjector
    implements MembersInjector<CameraSettingsActivityPresenter> {
  private final Provider<CameraViewWrapper> cameraViewWrapperProvider;

  public CameraSettingsActivityPresenter_MembersInjector(
      Provider<CameraViewWrapper> cameraViewWrapperProvider) {
    this.cameraViewWrapperProvider = cameraViewWrapperProvider;
  }

  public static MembersInjector<CameraSettingsActivityPresenter> create(
      Provider<CameraViewWrapper> cameraViewWrapperProvider) {
    return new CameraSettingsActivityPresenter_MembersInjector(cameraViewWrapperProvider);
  }

  @Override
  public void injectMembers(CameraSettingsActivityPresenter instance) {
    injectCameraViewWrapper(instance, cameraViewWrapperProvider.get());
  }

  public static void injectCameraViewWrapper(
      CameraSettingsActivityPresenter instance, CameraViewWrapper cameraViewWrapper) {
    // Direct field assignment works because the field is package-private and this class is in the
    // presenter's package.
    instance.cameraViewWrapper = cameraViewWrapper;
  }
}
