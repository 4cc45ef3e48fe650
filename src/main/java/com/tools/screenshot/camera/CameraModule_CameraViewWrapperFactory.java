/*
 * Dagger Factory that produces a CameraViewWrapper: it pulls a MiscNotificationFactory and
 * CameraSettings from their providers and passes them to CameraModule.createCameraViewWrapper. The
 * static create method builds a factory for the component, while the static proxy calls the module
 * method with objects the caller already has. Both paths reject a null result with a
 * NullPointerException carrying the message below.
 */
package com.tools.screenshot.camera;

import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_CameraViewWrapperFactory implements Factory<CameraViewWrapper> {
  private final CameraModule cameraModule;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private final Provider<CameraSettings> cameraSettingsProvider;

  public CameraModule_CameraViewWrapperFactory(
      CameraModule cameraModule,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    this.cameraModule = cameraModule;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
  }

  /**
   * Each call asks both providers again and reruns the module method, because this factory caches
   * nothing; any single-instance behavior must come from the component's scoping.
   */
  @Override
  public CameraViewWrapper get() {
    return Preconditions.checkNotNull(
        cameraModule.createCameraViewWrapper(
            miscNotificationFactoryProvider.get(), cameraSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the providers unresolved, so nothing is created until get() is called.
   */
  public static CameraModule_CameraViewWrapperFactory create(
      CameraModule cameraModule,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<CameraSettings> cameraSettingsProvider) {
    return new CameraModule_CameraViewWrapperFactory(
        cameraModule, miscNotificationFactoryProvider, cameraSettingsProvider);
  }

  /** Proxies {@link CameraModule#createCameraViewWrapper(MiscNotificationFactory, CameraSettings)}. */
  public static CameraViewWrapper proxyCameraViewWrapper(
      CameraModule instance,
      MiscNotificationFactory miscNotificationFactory,
      CameraSettings cameraSettings) {
    return Preconditions.checkNotNull(
        instance.createCameraViewWrapper(miscNotificationFactory, cameraSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
