/*
 * Dagger MembersInjector that fills the presenter's seven @Inject fields. It stores one Provider
 * per field and defers every get() until injectMembers runs, so each dependency is obtained only
 * at injection time. injectMembers assigns the fields one after another through the static inject
 * helpers. Those helpers write the fields directly, which works because the fields are
 * package-private and this class is in the same package. AppComponent.inject on the presenter is
 * the usual entry point.
 */
package com.tools.screenshot.viewer.video;

import app.doodle.common.utils.ClipboardService;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosFragmentPresenter_MembersInjector
    implements MembersInjector<VideosFragmentPresenter> {
  /**
   * Providers are held instead of values so that whatever scope each binding has decides whether
   * get() returns a shared or a new instance.
   */
  private final Provider<VideoSettings> videoSettingsProvider;

  private final Provider<DomainModel> domainModelProvider;

  private final Provider<VideoActionHandler> videoActionHandlerProvider;

  private final Provider<EnterTextDialog> enterTextDialogProvider;

  private final Provider<ClipboardService> clipboardServiceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public VideosFragmentPresenter_MembersInjector(
      Provider<VideoSettings> videoSettingsProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<EnterTextDialog> enterTextDialogProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.videoSettingsProvider = videoSettingsProvider;
    this.domainModelProvider = domainModelProvider;
    this.videoActionHandlerProvider = videoActionHandlerProvider;
    this.enterTextDialogProvider = enterTextDialogProvider;
    this.clipboardServiceProvider = clipboardServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<VideosFragmentPresenter> create(
      Provider<VideoSettings> videoSettingsProvider,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoActionHandler> videoActionHandlerProvider,
      Provider<EnterTextDialog> enterTextDialogProvider,
      Provider<ClipboardService> clipboardServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new VideosFragmentPresenter_MembersInjector(
        videoSettingsProvider,
        domainModelProvider,
        videoActionHandlerProvider,
        enterTextDialogProvider,
        clipboardServiceProvider,
        navigatorProvider,
        intentFactoryProvider);
  }

  /**
   * Calls get() on each provider once, in declaration order, and assigns the result. A provider
   * that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(VideosFragmentPresenter instance) {
    injectVideoSettings(instance, videoSettingsProvider.get());
    injectDomainModel(instance, domainModelProvider.get());
    injectVideoActionHandler(instance, videoActionHandlerProvider.get());
    injectEnterTextDialog(instance, enterTextDialogProvider.get());
    injectClipboardService(instance, clipboardServiceProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

  /**
   * Each helper can also be called alone, for example to set a single field in a test.
   */
  public static void injectVideoSettings(
      VideosFragmentPresenter instance, VideoSettings videoSettings) {
    instance.videoSettings = videoSettings;
  }

  public static void injectDomainModel(VideosFragmentPresenter instance, DomainModel domainModel) {
    instance.domainModel = domainModel;
  }

  public static void injectVideoActionHandler(
      VideosFragmentPresenter instance, VideoActionHandler videoActionHandler) {
    instance.videoActionHandler = videoActionHandler;
  }

  public static void injectEnterTextDialog(
      VideosFragmentPresenter instance, EnterTextDialog enterTextDialog) {
    instance.enterTextDialog = enterTextDialog;
  }

  public static void injectClipboardService(
      VideosFragmentPresenter instance, ClipboardService clipboardService) {
    instance.clipboardService = clipboardService;
  }

  public static void injectNavigator(VideosFragmentPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectIntentFactory(
      VideosFragmentPresenter instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
