/*
 * Dagger MembersInjector for TelecineService: it holds one Provider per @Inject field of the
 * service and, in injectMembers, takes one value from each and writes it into that field. The
 * static injectX methods each write one field and are also callable on their own. The fields are
 * assigned directly, so in TelecineService they must stay non-private and in this package.
 */
package com.tools.screenshot.recorder;

import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.notification.RecorderNotificationFactory;
import com.tools.screenshot.triggers.StartServiceIntentFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its ten providers map one to one onto the service's ten injected fields.
 */
public final class TelecineService_MembersInjector implements MembersInjector<TelecineService> {
  private final Provider<BaseRecorder> recorderProvider;

  private final Provider<RecorderNotificationFactory> recorderNotificationFactoryProvider;

  private final Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private final Provider<WindowViewManager> windowViewManagerProvider;

  private final Provider<CameraSettings> cameraSettingsProvider;

  private final Provider<CameraViewWrapper> cameraViewWrapperProvider;

  private final Provider<RecorderSettings> recorderSettingsProvider;

  private final Provider<TextSettings> textSettingsProvider;

  private final Provider<ImageSettings> imageSettingsProvider;

  private final Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public TelecineService_MembersInjector(
      Provider<BaseRecorder> recorderProvider,
      Provider<RecorderNotificationFactory> recorderNotificationFactoryProvider,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<WindowViewManager> windowViewManagerProvider,
      Provider<CameraSettings> cameraSettingsProvider,
      Provider<CameraViewWrapper> cameraViewWrapperProvider,
      Provider<RecorderSettings> recorderSettingsProvider,
      Provider<TextSettings> textSettingsProvider,
      Provider<ImageSettings> imageSettingsProvider,
      Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider) {
    this.recorderProvider = recorderProvider;
    this.recorderNotificationFactoryProvider = recorderNotificationFactoryProvider;
    this.miscNotificationFactoryProvider = miscNotificationFactoryProvider;
    this.windowViewManagerProvider = windowViewManagerProvider;
    this.cameraSettingsProvider = cameraSettingsProvider;
    this.cameraViewWrapperProvider = cameraViewWrapperProvider;
    this.recorderSettingsProvider = recorderSettingsProvider;
    this.textSettingsProvider = textSettingsProvider;
    this.imageSettingsProvider = imageSettingsProvider;
    this.startServiceIntentFactoryProvider = startServiceIntentFactoryProvider;
  }

  /**
   * Static factory that only calls the constructor with the same providers in the same order.
   */
  public static MembersInjector<TelecineService> create(
      Provider<BaseRecorder> recorderProvider,
      Provider<RecorderNotificationFactory> recorderNotificationFactoryProvider,
      Provider<MiscNotificationFactory> miscNotificationFactoryProvider,
      Provider<WindowViewManager> windowViewManagerProvider,
      Provider<CameraSettings> cameraSettingsProvider,
      Provider<CameraViewWrapper> cameraViewWrapperProvider,
      Provider<RecorderSettings> recorderSettingsProvider,
      Provider<TextSettings> textSettingsProvider,
      Provider<ImageSettings> imageSettingsProvider,
      Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider) {
    return new TelecineService_MembersInjector(
        recorderProvider,
        recorderNotificationFactoryProvider,
        miscNotificationFactoryProvider,
        windowViewManagerProvider,
        cameraSettingsProvider,
        cameraViewWrapperProvider,
        recorderSettingsProvider,
        textSettingsProvider,
        imageSettingsProvider,
        startServiceIntentFactoryProvider);
  }

  @Override
  public void injectMembers(TelecineService instance) {
    // Each provider's get() is called once per injection, so whether a field receives a shared or
    // a new instance depends on how that dependency is bound in the component.
    injectRecorder(instance, recorderProvider.get());
    injectRecorderNotificationFactory(instance, recorderNotificationFactoryProvider.get());
    injectMiscNotificationFactory(instance, miscNotificationFactoryProvider.get());
    injectWindowViewManager(instance, windowViewManagerProvider.get());
    injectCameraSettings(instance, cameraSettingsProvider.get());
    injectCameraViewWrapper(instance, cameraViewWrapperProvider.get());
    injectRecorderSettings(instance, recorderSettingsProvider.get());
    injectTextSettings(instance, textSettingsProvider.get());
    injectImageSettings(instance, imageSettingsProvider.get());
    injectStartServiceIntentFactory(instance, startServiceIntentFactoryProvider.get());
  }

  /**
   * The value is cast to BaseRecorder, so a value of another type throws ClassCastException, while
   * null passes through and leaves the field null.
   */
  public static void injectRecorder(TelecineService instance, Object recorder) {
    instance.recorder = (BaseRecorder) recorder;
  }

  /**
   * This and the following static methods each assign one field with no checks, so a null value
   * simply leaves that field null.
   */
  public static void injectRecorderNotificationFactory(
      TelecineService instance, RecorderNotificationFactory recorderNotificationFactory) {
    instance.recorderNotificationFactory = recorderNotificationFactory;
  }

  public static void injectMiscNotificationFactory(
      TelecineService instance, MiscNotificationFactory miscNotificationFactory) {
    instance.miscNotificationFactory = miscNotificationFactory;
  }

  public static void injectWindowViewManager(
      TelecineService instance, WindowViewManager windowViewManager) {
    instance.windowViewManager = windowViewManager;
  }

  public static void injectCameraSettings(
      TelecineService instance, CameraSettings cameraSettings) {
    instance.cameraSettings = cameraSettings;
  }

  public static void injectCameraViewWrapper(
      TelecineService instance, CameraViewWrapper cameraViewWrapper) {
    instance.cameraViewWrapper = cameraViewWrapper;
  }

  public static void injectRecorderSettings(
      TelecineService instance, RecorderSettings recorderSettings) {
    instance.recorderSettings = recorderSettings;
  }

  public static void injectTextSettings(
      TelecineService instance, TextSettings textSettings) {
    instance.textSettings = textSettings;
  }

  public static void injectImageSettings(
      TelecineService instance, ImageSettings imageSettings) {
    instance.imageSettings = imageSettings;
  }

  public static void injectStartServiceIntentFactory(
      TelecineService instance, StartServiceIntentFactory startServiceIntentFactory) {
    instance.startServiceIntentFactory = startServiceIntentFactory;
  }
}
