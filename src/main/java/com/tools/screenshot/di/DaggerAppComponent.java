/*
 * Wires the app's object graph and hands objects to screens, services, dialogs and presenters.
 * Builder collects module instances, requiring CommonModule and AppModule and default-constructing
 * the rest, then passes itself to the private constructor, whose initialize call creates every
 * provider before any inject or provision method can run. Most providers are wrapped in
 * DoubleCheck, so each one yields a single lazily built instance for the life of this component.
 * The unwrapped factories and the private get helpers build a new object on every request. The
 * public inject overloads forward to private injectX methods that set each target's members from
 * those shared providers. The provision methods such as screenshotManager() read the same provider
 * fields.
 */
package com.tools.screenshot.di;

import ab.commands.Command;
import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialogBuilder;
import ab.dialogs.ShareViewPresenter;
import ab.preferences.ISharedPreferences;
import ab.utils.NotificationUtils;
import ab.utils.SafeVibrator;
import ab.utils.intents.IntentFactory;
import ab.utils.intents.IntentParser;
import ab.utils.mediastore.MediaStoreDao;

import android.app.NotificationManager;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;

import app.doodle.common.CommonModule;
import app.doodle.common.CommonModule_ClipboardManagerFactory;
import app.doodle.common.CommonModule_ContextFactory;
import app.doodle.common.CommonModule_NotificationManagerFactory;
import app.doodle.common.CommonModule_SharedPreferencesFactory;
import app.doodle.common.CommonModule_UriProviderFactory;
import app.doodle.common.CommonModule_WindowManagerFactory;
import app.doodle.common.intent.IntentFactory_Factory;
import app.doodle.common.uri.UriProvider;
import app.doodle.common.utils.ClipboardService;
import app.doodle.common.utils.ClipboardService_Factory;
import app.doodle.common.utils.Toaster;
import app.doodle.common.utils.Toaster_Factory;
import app.doodle.image.cropper.CropperModule;
import app.doodle.image.cropper.CropperModule_CropperFactory;

import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.browser.BrowserActivityPresenter;
import com.tools.screenshot.browser.BrowserActivityPresenter_MembersInjector;
import com.tools.screenshot.browser.BrowserActivity_MembersInjector;
import com.tools.screenshot.browser.BrowserModule;
import com.tools.screenshot.browser.BrowserModule_PrefUrlFactory;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.camera.CameraModule_CameraViewWrapperFactory;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_GetBitmapFactory;
import com.tools.screenshot.commands.CommandsModule_GetImageUriFactory;
import com.tools.screenshot.commands.CommandsModule_LoadUriFactory;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.domainmodel.DomainModelModule_BitmapDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_DomainModelFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_FileDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImageDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_ImagesMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_MediaScannerFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoDaoFactory;
import com.tools.screenshot.domainmodel.DomainModelModule_VideoMediaStoreDaoFactory;
import com.tools.screenshot.domainmodel.MediaScanner;
import com.tools.screenshot.editing.EditingModule;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.editing.image.EditActivityIntentFactory_Factory;
import com.tools.screenshot.editing.image.EditActivity_MembersInjector;
import com.tools.screenshot.editing.image.EditFragment;
import com.tools.screenshot.editing.image.EditFragment_MembersInjector;
import com.tools.screenshot.editing.image.EditViewModel;
import com.tools.screenshot.editing.image.EditViewModel_Factory;
import com.tools.screenshot.editing.image.StickersFragment;
import com.tools.screenshot.editing.image.StickersFragment_MembersInjector;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.video.MergeVideosActivityPresenter;
import com.tools.screenshot.editing.video.MergeVideosActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.video.MergedImagesPreviewActivityPresenter;
import com.tools.screenshot.editing.video.MergedImagesPreviewActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.video.TrimVideoActivityPresenter;
import com.tools.screenshot.editing.video.TrimVideoActivityPresenter_MembersInjector;
import com.tools.screenshot.editing.video.VideoEditingModule;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMediaMuxerFactory;
import com.tools.screenshot.editing.video.VideoEditingModule_VideoEditorMp4ParserFactory;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.HelperModule_EnterTextDialogFactory;
import com.tools.screenshot.helpers.HelperModule_ImageActionHandlerFactory;
import com.tools.screenshot.helpers.HelperModule_SettingsApplierFactory;
import com.tools.screenshot.helpers.HelperModule_VideoActionHandlerFactory;
import com.tools.screenshot.helpers.HelperModule_WindowViewManagerFactory;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog_MembersInjector;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog_MembersInjector;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.main.DeviceConfigObserver;
import com.tools.screenshot.main.DeviceConfigObserver_MembersInjector;
import com.tools.screenshot.main.DeviceConfig_Factory;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.main.MainActivity_MembersInjector;
import com.tools.screenshot.main.MainViewModel;
import com.tools.screenshot.main.MainViewModel_Factory;
import com.tools.screenshot.monetization.BillingActivity;
import com.tools.screenshot.monetization.BillingActivity_MembersInjector;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.BillingHandler_Factory;
import com.tools.screenshot.monetization.GoPremiumActivity;
import com.tools.screenshot.monetization.MonetizationModule;
import com.tools.screenshot.monetization.MonetizationModule_SkuFactory;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_ExtrasGetterFactory;
import com.tools.screenshot.navigation.NavigationModule_IntentFactoryFactory;
import com.tools.screenshot.navigation.NavigationModule_NavigatorFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.notification.ImageActionHandlerActivity;
import com.tools.screenshot.notification.ImageActionHandlerActivity_MembersInjector;
import com.tools.screenshot.notification.ImageActionHandlerIntentFactory;
import com.tools.screenshot.notification.ImageActionHandlerIntentFactory_Factory;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.notification.NotificationModule;
import com.tools.screenshot.notification.NotificationModule_NotificationManagerFactory;
import com.tools.screenshot.notification.NotificationModule_NotificationProviderFactory;
import com.tools.screenshot.notification.NotificationModule_RecordingNotificationManagerFactory;
import com.tools.screenshot.notification.PendingIntentProvider_Factory;
import com.tools.screenshot.notification.RecorderNotificationFactory;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.picker.file.FilePicker;
import com.tools.screenshot.picker.file.FilePickerModule;
import com.tools.screenshot.picker.file.FilePickerModule_FilePickerFactory;
import com.tools.screenshot.picker.file.NnfFilePicker;
import com.tools.screenshot.picker.file.NnfFilePicker_Factory;
import com.tools.screenshot.picker.media.MediaPicker;
import com.tools.screenshot.picker.media.PickerModule;
import com.tools.screenshot.picker.media.PickerModule_ImagePickerFactory;
import com.tools.screenshot.picker.media.PickerModule_VideoPickerFactory;
import com.tools.screenshot.player.VideoPlayerIntentFactory_Factory;
import com.tools.screenshot.preferences.StringPreference;
import com.tools.screenshot.recorder.Configuration_Factory;
import com.tools.screenshot.recorder.RecorderModule;
import com.tools.screenshot.recorder.RecorderModule_RecorderFactory;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.recorder.TelecineService_MembersInjector;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity_MembersInjector;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerFactory_Factory;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule_ScreenshotManagerFactory;
import com.tools.screenshot.screenshot.screenshoter.ResetSaveLocationActivity;
import com.tools.screenshot.screenshot.screenshoter.ResetSaveLocationActivity_MembersInjector;
import com.tools.screenshot.screenshot.screenshoter.RootedDevicedScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterFactory_Factory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_RootedDevicedScreenshoterFactory;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule_ScreenshoterFactory;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter_MembersInjector;
import com.tools.screenshot.settings.ui.SettingsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter_MembersInjector;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter_MembersInjector;
import com.tools.screenshot.triggers.ButtonsComboTrigger;
import com.tools.screenshot.triggers.CheckPermissionOverlayTrigger;
import com.tools.screenshot.triggers.LatestScreenshotObserver;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.triggers.ScreenshotModule;
import com.tools.screenshot.triggers.ScreenshotModule_LatestScreenshotObserverFactory;
import com.tools.screenshot.triggers.ScreenshotModule_NotificationHandlerFactory;
import com.tools.screenshot.triggers.ScreenshotModule_ScreenOnOffReceiverFactory;
import com.tools.screenshot.triggers.ScreenshotModule_ShakeTriggerFactory;
import com.tools.screenshot.triggers.ScreenshotModule_TriggerOverlayManagerFactory;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.triggers.ScreenshotTriggersService_MembersInjector;
import com.tools.screenshot.triggers.ServiceControl;
import com.tools.screenshot.triggers.ServiceControlPanelPresenter_Factory;
import com.tools.screenshot.triggers.ServiceControl_Factory;
import com.tools.screenshot.triggers.ShakeTrigger;
import com.tools.screenshot.triggers.StartServiceActivity;
import com.tools.screenshot.triggers.StartServiceActivity_MembersInjector;
import com.tools.screenshot.triggers.StartServiceIntentFactory;
import com.tools.screenshot.triggers.StartServiceIntentFactory_Factory;
import com.tools.screenshot.triggers.TriggersFragment;
import com.tools.screenshot.triggers.TriggersFragmentPresenter;
import com.tools.screenshot.triggers.TriggersFragmentPresenter_MembersInjector;
import com.tools.screenshot.triggers.TriggersFragment_MembersInjector;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.triggers.TriggersModule_ButtonsComboTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_CheckPermissionOverlayTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_NotificationTriggerFactory;
import com.tools.screenshot.triggers.TriggersModule_OverlayPermissionRequesterFactory;
import com.tools.screenshot.triggers.TriggersModule_ShakeTriggerFactory;
import com.tools.screenshot.ui.dialogs.DialogFactory;
import com.tools.screenshot.ui.dialogs.DialogFactory_Factory;
import com.tools.screenshot.ui.promotion.OtherAppsActivityPresenter;
import com.tools.screenshot.ui.promotion.OtherAppsActivityPresenter_MembersInjector;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_AppSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_FileGeneratorFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ImageSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_RecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_StopRecorderSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_TextSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.CameraSettings_Factory;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings_Factory;
import com.tools.screenshot.utils.FileSharer;
import com.tools.screenshot.utils.FileSharer_Factory;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;
import com.tools.screenshot.viewer.image.ImageSliderActivity;
import com.tools.screenshot.viewer.image.ImageSliderActivityPresenter;
import com.tools.screenshot.viewer.image.ImageSliderActivityPresenter_MembersInjector;
import com.tools.screenshot.viewer.image.ImageSliderActivity_MembersInjector;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory_Factory;
import com.tools.screenshot.viewer.image.ImageSliderViewModel;
import com.tools.screenshot.viewer.image.ImageSliderViewModel_Factory;
import com.tools.screenshot.viewer.image.ImagesFragment;
import com.tools.screenshot.viewer.image.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.image.ImagesFragmentPresenter_MembersInjector;
import com.tools.screenshot.viewer.image.ImagesFragment_MembersInjector;
import com.tools.screenshot.viewer.video.VideosFragmentPresenter;
import com.tools.screenshot.viewer.video.VideosFragmentPresenter_MembersInjector;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel_Factory;
import com.tools.screenshot.viewmodel.ViewModelModule;
import com.tools.screenshot.viewmodel.ViewModelModule_FactoryFactory;
import com.tools.screenshot.widget.ScreenshotCaptureTileService;
import com.tools.screenshot.widget.ScreenshotCaptureTileService_MembersInjector;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory;
import com.tools.screenshot.widget.ToggleScreenshotIntentFactory_Factory;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivity;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivityPresenter;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivityPresenter_MembersInjector;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent. The DoubleCheck singletons live inside this object, so the app should
 * build one component and keep it. Each build() produces a separate set of caches, for example a
 * second DomainModel and a second ScreenshotManager.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Unscoped factory, kept by its concrete type so it can go into the ViewModel map. Each get()
   * builds a new DeleteMediaViewModel over the shared DomainModel.
   */
  private DeleteMediaViewModel_Factory deleteMediaViewModelProvider;

  /**
   * Unscoped. Each get() builds an EditViewModel from the cached Context, a fresh BillingHandler
   * from billingHandlerProvider, and the shared DomainModel.
   */
  private EditViewModel_Factory editViewModelProvider;

  /**
   * Unscoped. Each get() asks CropperModule again, so cropper reuse across ImageSliderViewModel
   * instances is decided by the module method, not by this field.
   */
  private CropperModule_CropperFactory cropperProvider;

  /**
   * Unscoped factory for ImageSliderViewModel, fed by the cropper, DomainModel, FileGenerator and
   * the unscoped ScreenshotSettings factory.
   */
  private ImageSliderViewModel_Factory imageSliderViewModelProvider;

  /**
   * Maps each ViewModel class to the provider that builds it, with the four entries put in
   * initialize. A ViewModel type missing from this map has no provider reachable through the
   * ViewModel factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  /**
   * One ViewModelProvider.Factory shared by every activity and fragment that receives
   * injectFactory.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Cached system clipboard manager. getClipboardService() wraps it in a new ClipboardService for
   * each injection.
   */
  private Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * The two VideoEditor fields have the same type and differ only in which VideoEditingModule
   * method builds them. Both go to the video action handler, so swapping the fields swaps which
   * editor fills each constructor slot.
   */
  private Provider<VideoEditor> videoEditorMp4ParserProvider;

  private Provider<VideoEditor> videoEditorMediaMuxerProvider;

  private Provider<VideoActionHandler> videoActionHandlerProvider;

  /**
   * The ab.utils.intents IntentFactory from AppModule. It is a different type from the navigation
   * IntentFactory and from the app.doodle.common one in commonIntentFactoryProvider, so check the
   * type before reusing one in place of another.
   */
  private Provider<IntentFactory> appIntentFactoryProvider;

  /**
   * Navigation-level intent factory, built on top of appIntentFactoryProvider. It is handed to
   * most screens and presenters that open other screens.
   */
  private Provider<com.tools.screenshot.navigation.IntentFactory> navigationIntentFactoryProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<ExtrasGetter> extrasGetterProvider;

  private Provider<NotificationTrigger> notificationTriggerProvider;

  private Provider<ToggleScreenshotIntentFactory> toggleScreenshotIntentFactoryProvider;

  private Provider<ImageActionHandlerIntentFactory> imageActionHandlerIntentFactoryProvider;

  private Provider<ImageSliderIntentFactory> imageSliderIntentFactoryProvider;

  /**
   * Raw Provider, so get() returns Object. It is only passed into the notification factories, and
   * the unchecked suppression on initialize covers that hand-off.
   */
  private Provider pendingIntentProviderProvider;

  /**
   * Cached AppSettings, read by the notification factory, the screen on/off receiver, the trigger
   * overlay manager and the appSettings() provision method.
   */
  private Provider<AppSettings> appSettingsProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<NotificationUtils> notificationUtilsProvider;

  /**
   * Filled from NotificationModule's NotificationManager factory method, which produces this
   * ScreenshotNotificationFactory. It has nothing to do with the system NotificationManager held
   * in notificationManagerProvider.
   */
  private Provider<ScreenshotNotificationFactory> screenshotNotificationFactoryProvider;

  private Provider<ServiceControl> serviceControlProvider;

  /**
   * Raw Provider for the control panel presenter. Its only use is injectTriggersFragment, where
   * the Object from get() is passed straight to the members injector.
   */
  private Provider serviceControlPanelPresenterProvider;

  private Provider<ButtonsComboTrigger> buttonsComboTriggerProvider;

  /**
   * Copy of the builder's TriggersModule. getOverlayPermissionRequester calls the module method on
   * this field at injection time, after the builder is out of reach.
   */
  private TriggersModule triggersModule;

  private Provider<StartServiceIntentFactory> startServiceIntentFactoryProvider;

  private Provider<StringPreference> prefUrlProvider;

  /**
   * Unscoped configuration factory. Its only use is as an input to the cached recorder provider.
   */
  private Configuration_Factory configurationProvider;

  /**
   * Raw, cached recorder. It is built on first injection of TelecineService, from Context, the
   * configuration factory and VideoSettings.
   */
  private Provider recorderProvider;

  /**
   * Command turning a Uri into a Bitmap, built with the shared metadata retriever factory. Its
   * only use is as an input to the recorder notification factory.
   */
  private Provider<Command<Uri, Void, Bitmap>> getBitmapProvider;

  private Provider<StopRecorderSettings> stopRecorderSettingsProvider;

  private Provider<RecorderSettings> recorderSettingsProvider;

  private Provider<RecorderNotificationFactory> recorderNotificationFactoryProvider;

  /**
   * Cached DialogFactory over SharedPreferences and the Toaster. FileSharer and
   * ResetSaveLocationActivity both receive this same instance.
   */
  private Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Cached misc notification factory. The overlay trigger, camera wrapper, window view manager,
   * screenshot observer and TelecineService all share it.
   */
  private Provider<MiscNotificationFactory> miscNotificationFactoryProvider;

  private Provider<CheckPermissionOverlayTrigger> checkPermissionOverlayTriggerProvider;

  private Provider<ShakeTrigger> shakeTriggerProvider;

  private Provider<app.doodle.common.intent.IntentFactory> commonIntentFactoryProvider;

  private Provider<ShareViewPresenter> shareViewPresenterProvider;

  private Provider<RateViewPresenter> rateViewPresenterProvider;

  /**
   * Cached share message string from AppModule. It is used both inside the share dialog builder
   * and set directly on DeviceConfigObserver.
   */
  private Provider<String> shareAppMessageProvider;

  /**
   * SKU string, computed once from the DeviceConfig obtained at first request and then cached as a
   * value.
   */
  private Provider<String> skuProvider;

  /**
   * Two cached MediaPicker instances of the same type: the image picker goes to the merge-images
   * presenter and the video picker to the merge-videos presenter.
   */
  private Provider<MediaPicker> imagePickerProvider;

  private Provider<MediaPicker> videoPickerProvider;

  private Provider<Toaster> toasterProvider;

  /**
   * The concrete picker is cached separately so that FilePickerModule receives it as the
   * implementation behind the FilePicker field below.
   */
  private Provider<NnfFilePicker> nnfFilePickerProvider;

  private Provider<FilePicker> filePickerProvider;

  private Provider<ImageActionHandler> imageActionHandlerProvider;

  private Provider<SafeVibrator> safeVibratorProvider;

  /**
   * The two commands are mirror conversions: loadUri turns a Uri into a File through the
   * DomainModel, and getImageUri turns a File back into a Uri using the Context.
   */
  private Provider<Command<Uri, Void, File>> loadUriProvider;

  private Provider<Command<File, Void, Uri>> getImageUriProvider;

  private Provider<UriProvider> uriProviderProvider;

  private Provider<TextSettings> textSettingsProvider;

  /**
   * MediaStoreDao from AppModule, cached and used only to build the intent parser.
   */
  private Provider<MediaStoreDao> mediaStoreDaoProvider;

  private Provider<IntentParser> intentParserProvider;

  private Provider<ImageSettings> imageSettingsProvider;

  /**
   * Unscoped. Each get() builds new CameraSettings. The cached CameraViewWrapper keeps whatever it
   * obtained, while TelecineService gets its own copy from getCameraSettings().
   */
  private CameraSettings_Factory cameraSettingsProvider;

  private Provider<CameraViewWrapper> cameraViewWrapperProvider;

  /**
   * Cached ScreenshoterFactory. getScreenshoter() passes it to ScreenshoterModule on each
   * ScreenshotTriggersService injection.
   */
  private Provider<ScreenshoterFactory> screenshoterFactoryProvider;

  private Provider<WindowManager> windowManagerProvider;

  /**
   * Cached window view manager, shared by TelecineService and the trigger overlay manager built in
   * getTriggerOverlayManager.
   */
  private Provider<WindowViewManager> windowViewManagerProvider;

  /**
   * The four module fields here are copies of the builder's modules, assigned in initialize. The
   * private helpers call module methods on them after construction.
   */
  private DialogsModule dialogsModule;

  private HelperModule helperModule;

  private ScreenshotModule screenshotModule;

  private ScreenshoterModule screenshoterModule;

  /**
   * Cached Context from CommonModule. It is the root that nearly every other provider reads.
   */
  private Provider<Context> contextProvider;

  /**
   * Cached SharedPreferences. It is shared by the settings objects, DeviceConfig, ServiceControl
   * and several presenters, so all of them see the same preference store.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Unscoped: every get() builds a new DeviceConfig over the shared SharedPreferences. Factories
   * that hold this provider obtain their own DeviceConfig when they build.
   */
  private DeviceConfig_Factory deviceConfigProvider;

  /**
   * Cached ISharedPreferences from AppModule, built over the same SharedPreferences. The trigger
   * factories and StickersFragment read through it.
   */
  private Provider<ISharedPreferences> preferencesProvider;

  private Provider<VideoSettings> videoSettingsProvider;

  /**
   * Unscoped. FileGenerator and BitmapDao are cached, so each keeps the ScreenshotSettings it
   * received at its own first build, while getScreenshotSettings() hands out fresh ones.
   */
  private ScreenshotSettings_Factory screenshotSettingsProvider;

  private Provider<FileGenerator> fileGeneratorProvider;

  private Provider<RootedDevicedScreenshoter> rootedDevicedScreenshoterProvider;

  /**
   * Unscoped BillingHandler factory. The map's MainViewModel and EditViewModel factories each get
   * a new handler per ViewModel built.
   */
  private BillingHandler_Factory billingHandlerProvider;

  private MainViewModel_Factory mainViewModelProvider;

  /**
   * The five raw DAO providers below are cached. FileDao and MediaScanner are shared by the image
   * and video DAOs, so both media types go through one scanner.
   */
  private Provider fileDaoProvider;

  private Provider imagesMediaStoreDaoProvider;

  private ScreenshotManagerFactory_Factory screenshotManagerFactoryProvider;

  /**
   * Cached ScreenshotManager. It feeds the MediaScanner, ServiceControl, the screenshotManager()
   * provision method and six injection targets, so they all act on one manager.
   */
  private Provider<ScreenshotManager> screenshotManagerProvider;

  private Provider<MediaScanner> mediaScannerProvider;

  private Provider bitmapDaoProvider;

  private Provider imageDaoProvider;

  private Provider videoMediaStoreDaoProvider;

  /**
   * Cached retriever factory from AppModule, shared by the video DAO and the getBitmap command.
   */
  private Provider<SafeMediaMetadataRetriever.Factory> metadataRetrieverFactoryProvider;

  private Provider videoDaoProvider;

  /**
   * One DomainModel combining the image and video DAOs. Its first get() builds the whole DAO
   * chain, including the ScreenshotManager.
   */
  private Provider<DomainModel> domainModelProvider;

  /**
   * Reachable only through Builder.build(), which has already defaulted every optional module that
   * initialize reads from the builder.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. CommonModule and AppModule must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ClipboardService per call around the single ClipboardManager. DetailsDialog,
   * VideosFragmentPresenter, ImageSliderActivityPresenter and BrowserActivityPresenter each get
   * their own wrapper over the same clipboard.
   */
  private ClipboardService getClipboardService() {
    return ClipboardService_Factory.newClipboardService(clipboardManagerProvider.get());
  }

  /**
   * Builds a new DeviceConfig on each call. For example, one ScreenshotTriggersService injection
   * calls it twice, through getShakeSensor and getTriggerOverlayManager, producing two objects
   * that read the same SharedPreferences.
   */
  private DeviceConfig getDeviceConfig() {
    return DeviceConfig_Factory.newDeviceConfig(sharedPreferencesProvider.get());
  }

  /**
   * Returns Object because it only passes the module's result on to TriggersFragmentPresenter. It
   * reads the triggersModule field, which initialize has set by the time any inject method runs.
   */
  private Object getOverlayPermissionRequester() {
    return TriggersModule_OverlayPermissionRequesterFactory.proxyOverlayPermissionRequester(
        triggersModule, commonIntentFactoryProvider.get());
  }

  /**
   * Builds a new share dialog builder per call from cached parts: Context, share presenter, app
   * intent factory and share message.
   */
  private ShareDialogBuilder getShareDialogBuilder() {
    return DialogsModule_BuilderShareDialogFactory.proxyBuilderShareDialog(
        dialogsModule,
        contextProvider.get(),
        shareViewPresenterProvider.get(),
        appIntentFactoryProvider.get(),
        shareAppMessageProvider.get());
  }

  /**
   * Builds a new rate dialog builder per call from the cached rate presenter and the app intent
   * factory.
   */
  private RateDialogBuilder getRateDialogBuilder() {
    return DialogsModule_BuilderRateDialogFactory.proxyBuilderRateDialog(
        dialogsModule, rateViewPresenterProvider.get(), appIntentFactoryProvider.get());
  }

  /**
   * Builds the same object as screenshotSettingsProvider.get(), but directly. Each call yields a
   * separate ScreenshotSettings over the shared preferences.
   */
  private ScreenshotSettings getScreenshotSettings() {
    return new ScreenshotSettings(
        contextProvider.get(), sharedPreferencesProvider.get(), preferencesProvider.get());
  }

  /**
   * Builds a fresh SettingsApplier with a fresh ScreenshotSettings and six cached collaborators.
   * Calling it from ScreenshotTriggersService and ImageSliderActivityPresenter gives each of them
   * its own applier.
   */
  private SettingsApplier getSettingsApplier() {
    return HelperModule_SettingsApplierFactory.proxySettingsApplier(
        helperModule,
        contextProvider.get(),
        fileGeneratorProvider.get(),
        getScreenshotSettings(),
        screenshotNotificationFactoryProvider.get(),
        imageSliderIntentFactoryProvider.get(),
        domainModelProvider.get(),
        safeVibratorProvider.get());
  }

  /**
   * Passes a freshly built DeviceConfig and the cached ShakeTrigger to ScreenshotModule. The
   * result is typed Object and goes straight to ScreenshotTriggersService.
   */
  private Object getShakeSensor() {
    return ScreenshotModule_ShakeTriggerFactory.proxyShakeTrigger(
        screenshotModule, getDeviceConfig(), shakeTriggerProvider.get());
  }

  /**
   * Asks ScreenshoterModule to pick a Screenshoter from the cached ScreenshoterFactory. Whether a
   * new one is made each time is decided by the module, not here.
   */
  private Screenshoter getScreenshoter() {
    return ScreenshoterModule_ScreenshoterFactory.proxyScreenshoter(
        screenshoterModule, screenshoterFactoryProvider.get());
  }

  /**
   * Combines the cached buttons-combo trigger, the DomainModel and the misc notification factory
   * into the observer given to ScreenshotTriggersService.
   */
  private LatestScreenshotObserver getLatestScreenshotObserver() {
    return ScreenshotModule_LatestScreenshotObserverFactory.proxyLatestScreenshotObserver(
        screenshotModule,
        buttonsComboTriggerProvider.get(),
        domainModelProvider.get(),
        miscNotificationFactoryProvider.get());
  }

  /**
   * Built from the cached AppSettings. The Object result is passed unchanged to the service's
   * receiver field.
   */
  private Object getScreenOnOffReceiver() {
    return ScreenshotModule_ScreenOnOffReceiverFactory.proxyScreenOnOffReceiver(
        screenshotModule, appSettingsProvider.get());
  }

  /**
   * Needs five inputs, one of them a new DeviceConfig. The rest are cached, so the overlay manager
   * shares its WindowViewManager with TelecineService.
   */
  private Object getTriggerOverlayManager() {
    return ScreenshotModule_TriggerOverlayManagerFactory.proxyTriggerOverlayManager(
        screenshotModule,
        windowViewManagerProvider.get(),
        checkPermissionOverlayTriggerProvider.get(),
        appSettingsProvider.get(),
        getDeviceConfig(),
        miscNotificationFactoryProvider.get());
  }

  /**
   * Joins the screenshot notification factory and the notification trigger so the service can
   * react to its notification.
   */
  private Object getNotificationHandler() {
    return ScreenshotModule_NotificationHandlerFactory.proxyNotificationHandler(
        screenshotModule,
        screenshotNotificationFactoryProvider.get(),
        notificationTriggerProvider.get());
  }

  /**
   * A new CameraSettings per call, separate from any instance the cached CameraViewWrapper
   * obtained from cameraSettingsProvider.
   */
  private CameraSettings getCameraSettings() {
    return new CameraSettings(contextProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Builds a new FileSharer per call from the common intent factory, the Toaster and the cached
   * DialogFactory.
   */
  private FileSharer getFileSharer() {
    return FileSharer_Factory.newFileSharer(
        commonIntentFactoryProvider.get(), toasterProvider.get(), dialogFactoryProvider.get());
  }

  /**
   * Order matters here. Each factory stores the provider objects passed at creation, so a field
   * must be assigned before a later line hands it on. Passing a field that is not yet set would
   * store null inside that factory. Only provider wrappers are created here; real objects are
   * built on their first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because almost every factory below takes the Context.
    this.contextProvider =
        DoubleCheck.provider(CommonModule_ContextFactory.create(builder.commonModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(CommonModule_SharedPreferencesFactory.create(builder.commonModule));
    // Left unwrapped on purpose of the code as written: each consumer gets a new DeviceConfig when
    // it builds.
    this.deviceConfigProvider = DeviceConfig_Factory.create(sharedPreferencesProvider);
    // Must follow sharedPreferencesProvider, which it wraps.
    this.preferencesProvider =
        DoubleCheck.provider(
            AppModule_PreferencesFactory.create(builder.appModule, sharedPreferencesProvider));
    // Depends on the three providers above, which is why it comes right after them.
    this.videoSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_VideoSettingsFactory.create(
                builder.settingsModule,
                contextProvider,
                sharedPreferencesProvider,
                preferencesProvider));
    // Unscoped. It must precede fileGeneratorProvider and bitmapDaoProvider, which take it.
    this.screenshotSettingsProvider =
        ScreenshotSettings_Factory.create(
            contextProvider, sharedPreferencesProvider, preferencesProvider);
    // Takes both VideoSettings and ScreenshotSettings, so both providers must already be assigned.
    this.fileGeneratorProvider =
        DoubleCheck.provider(
            SettingsModule_FileGeneratorFactory.create(
                builder.settingsModule, videoSettingsProvider, screenshotSettingsProvider));
    // Cached screenshoter for rooted devices. It is only consumed by MainViewModel.
    this.rootedDevicedScreenshoterProvider =
        DoubleCheck.provider(
            ScreenshoterModule_RootedDevicedScreenshoterFactory.create(
                builder.screenshoterModule, fileGeneratorProvider));
    this.billingHandlerProvider = BillingHandler_Factory.create(contextProvider);
    // Unscoped ViewModel factory over four providers, two of them unscoped. Each MainViewModel
    // built gets a new DeviceConfig and a new BillingHandler.
    this.mainViewModelProvider =
        MainViewModel_Factory.create(
            contextProvider,
            deviceConfigProvider,
            rootedDevicedScreenshoterProvider,
            billingHandlerProvider);
    // Takes only the module, so its position is free. It must precede both DAO providers that
    // share it.
    this.fileDaoProvider =
        DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(builder.domainModelModule));
    this.imagesMediaStoreDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImagesMediaStoreDaoFactory.create(
                builder.domainModelModule, contextProvider));
    // Unscoped, and only read by the cached ScreenshotManager provider below, so it effectively
    // runs once.
    this.screenshotManagerFactoryProvider =
        ScreenshotManagerFactory_Factory.create(
            contextProvider, deviceConfigProvider, sharedPreferencesProvider);
    this.screenshotManagerProvider =
        DoubleCheck.provider(
            ScreenshotManagerModule_ScreenshotManagerFactory.create(
                builder.screenshotManagerModule, screenshotManagerFactoryProvider));
    // Depends on screenshotManagerProvider, so the first media scan also builds the
    // ScreenshotManager.
    this.mediaScannerProvider =
        DoubleCheck.provider(
            DomainModelModule_MediaScannerFactory.create(
                builder.domainModelModule, contextProvider, screenshotManagerProvider));
    this.bitmapDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_BitmapDaoFactory.create(
                builder.domainModelModule, screenshotSettingsProvider));
    // The image DAO takes five providers, all assigned above: file DAO, image MediaStore DAO,
    // scanner, bitmap DAO and FileGenerator.
    this.imageDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_ImageDaoFactory.create(
                builder.domainModelModule,
                fileDaoProvider,
                imagesMediaStoreDaoProvider,
                mediaScannerProvider,
                bitmapDaoProvider,
                fileGeneratorProvider));
    this.videoMediaStoreDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_VideoMediaStoreDaoFactory.create(
                builder.domainModelModule, contextProvider));
    // Must precede both videoDaoProvider here and getBitmapProvider much later, which share it.
    this.metadataRetrieverFactoryProvider =
        DoubleCheck.provider(AppModule_FactoryFactory.create(builder.appModule));
    // Video DAO over the shared file DAO and scanner, plus its own MediaStore DAO and the metadata
    // retriever factory.
    this.videoDaoProvider =
        DoubleCheck.provider(
            DomainModelModule_VideoDaoFactory.create(
                builder.domainModelModule,
                fileDaoProvider,
                videoMediaStoreDaoProvider,
                mediaScannerProvider,
                metadataRetrieverFactoryProvider));
    // The end of the data chain. The ViewModel factories, handlers, commands and screenshoter
    // factory below all take it, so it must come before them.
    this.domainModelProvider =
        DoubleCheck.provider(
            DomainModelModule_DomainModelFactory.create(
                builder.domainModelModule, imageDaoProvider, videoDaoProvider));
    this.deleteMediaViewModelProvider = DeleteMediaViewModel_Factory.create(domainModelProvider);
    this.editViewModelProvider =
        EditViewModel_Factory.create(contextProvider, billingHandlerProvider, domainModelProvider);
    // Unscoped cropper factory, used only by the ImageSlider ViewModel factory.
    this.cropperProvider = CropperModule_CropperFactory.create(builder.cropperModule);
    this.imageSliderViewModelProvider =
        ImageSliderViewModel_Factory.create(
            cropperProvider, domainModelProvider, fileGeneratorProvider, screenshotSettingsProvider);
    // builder(4) sizes the map for the four put calls. The raw (Provider) casts let each concrete
    // factory stand in as Provider<ViewModel>. For example, looking up EditViewModel.class returns
    // editViewModelProvider, whose get() builds an EditViewModel from Context, a new
    // BillingHandler and the shared DomainModel.
    this.viewModelMapProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(DeleteMediaViewModel.class, (Provider) deleteMediaViewModelProvider)
            .put(EditViewModel.class, (Provider) editViewModelProvider)
            .put(ImageSliderViewModel.class, (Provider) imageSliderViewModelProvider)
            .build();
    // Wraps the map in one cached ViewModelProvider.Factory. The map must be complete before this
    // line.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelModule_FactoryFactory.create(builder.viewModelModule, viewModelMapProvider));
    // Cached ClipboardManager from the Context. getClipboardService() reads it.
    this.clipboardManagerProvider =
        DoubleCheck.provider(
            CommonModule_ClipboardManagerFactory.create(builder.commonModule, contextProvider));
    this.videoEditorMp4ParserProvider =
        DoubleCheck.provider(
            VideoEditingModule_VideoEditorMp4ParserFactory.create(builder.videoEditingModule));
    this.videoEditorMediaMuxerProvider =
        DoubleCheck.provider(
            VideoEditingModule_VideoEditorMediaMuxerFactory.create(builder.videoEditingModule));
    // Gets a new VideoPlayerIntentFactory provider inline; it is not stored in any field. It also
    // gets both VideoEditor providers and the shared DomainModel and FileGenerator.
    this.videoActionHandlerProvider =
        DoubleCheck.provider(
            HelperModule_VideoActionHandlerFactory.create(
                builder.helperModule,
                domainModelProvider,
                videoEditorMp4ParserProvider,
                videoEditorMediaMuxerProvider,
                fileGeneratorProvider,
                VideoPlayerIntentFactory_Factory.create()));
    // Cached app-level intent factory from AppModule. Both the navigation intent factory and
    // several presenters depend on it.
    this.appIntentFactoryProvider =
        DoubleCheck.provider(AppModule_IntentProviderFactory.create(builder.appModule));
    // Needs the unscoped ScreenshotSettings factory and appIntentFactoryProvider, so it follows
    // both.
    this.navigationIntentFactoryProvider =
        DoubleCheck.provider(
            NavigationModule_IntentFactoryFactory.create(
                builder.navigationModule,
                contextProvider,
                screenshotSettingsProvider,
                appIntentFactoryProvider));
    // Gets its own inline VideoPlayerIntentFactory provider, separate from the one created for the
    // video action handler.
    this.navigatorProvider =
        DoubleCheck.provider(
            NavigationModule_NavigatorFactory.create(
                builder.navigationModule,
                navigationIntentFactoryProvider,
                VideoPlayerIntentFactory_Factory.create()));
    // Reads extras through the DomainModel, so it follows domainModelProvider.
    this.extrasGetterProvider =
        DoubleCheck.provider(
            NavigationModule_ExtrasGetterFactory.create(
                builder.navigationModule, domainModelProvider));
    // Built from ISharedPreferences. It is shared by the screenshot notification factory, the
    // notification handler and TriggersFragmentPresenter.
    this.notificationTriggerProvider =
        DoubleCheck.provider(
            TriggersModule_NotificationTriggerFactory.create(
                builder.triggersModule, preferencesProvider));
    this.toggleScreenshotIntentFactoryProvider =
        DoubleCheck.provider(ToggleScreenshotIntentFactory_Factory.create());
    this.imageActionHandlerIntentFactoryProvider =
        DoubleCheck.provider(ImageActionHandlerIntentFactory_Factory.create(contextProvider));
    this.imageSliderIntentFactoryProvider =
        DoubleCheck.provider(ImageSliderIntentFactory_Factory.create());
    // Combines four intent factories assigned just above. All three notification factories below
    // receive this one instance.
    this.pendingIntentProviderProvider =
        DoubleCheck.provider(
            PendingIntentProvider_Factory.create(
                contextProvider,
                navigationIntentFactoryProvider,
                toggleScreenshotIntentFactoryProvider,
                imageActionHandlerIntentFactoryProvider,
                imageSliderIntentFactoryProvider));
    // Cached AppSettings over Context and both preference views.
    this.appSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_AppSettingsFactory.create(
                builder.settingsModule,
                contextProvider,
                sharedPreferencesProvider,
                preferencesProvider));
    // Cached system NotificationManager. It is wrapped by notificationUtilsProvider and returned
    // by notificationManager().
    this.notificationManagerProvider =
        DoubleCheck.provider(
            CommonModule_NotificationManagerFactory.create(builder.commonModule));
    this.notificationUtilsProvider =
        DoubleCheck.provider(
            AppModule_NotificationUtilsFactory.create(
                builder.appModule, notificationManagerProvider));
    // Needs seven providers, all assigned above. Moving this block earlier would hand null to at
    // least the pending-intent and notification-utility slots.
    this.screenshotNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_NotificationManagerFactory.create(
                builder.notificationModule,
                contextProvider,
                notificationTriggerProvider,
                pendingIntentProviderProvider,
                screenshotSettingsProvider,
                appSettingsProvider,
                deviceConfigProvider,
                notificationUtilsProvider));
    // ServiceControl over the screenshot notification factory and the ScreenshotManager. It is
    // shared by the control panel presenter and ScreenshotTriggersService.
    this.serviceControlProvider =
        DoubleCheck.provider(
            ServiceControl_Factory.create(
                contextProvider,
                sharedPreferencesProvider,
                screenshotNotificationFactoryProvider,
                screenshotManagerProvider));
    this.serviceControlPanelPresenterProvider =
        DoubleCheck.provider(ServiceControlPanelPresenter_Factory.create(serviceControlProvider));
    // Cached buttons-combo trigger over ISharedPreferences. It is also passed to the
    // LatestScreenshotObserver built in getLatestScreenshotObserver.
    this.buttonsComboTriggerProvider =
        DoubleCheck.provider(
            TriggersModule_ButtonsComboTriggerFactory.create(
                builder.triggersModule, preferencesProvider));
    // NotificationModule's provider method yields the MiscNotificationFactory. Its position before
    // checkPermissionOverlayTriggerProvider is required, since that trigger takes it.
    this.miscNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_NotificationProviderFactory.create(
                builder.notificationModule, contextProvider, pendingIntentProviderProvider));
    this.checkPermissionOverlayTriggerProvider =
        DoubleCheck.provider(
            TriggersModule_CheckPermissionOverlayTriggerFactory.create(
                builder.triggersModule,
                preferencesProvider,
                contextProvider,
                deviceConfigProvider,
                miscNotificationFactoryProvider));
    // Cached ShakeTrigger. It is returned by shakeTrigger(), injected into
    // TriggersFragmentPresenter, and wrapped by getShakeSensor.
    this.shakeTriggerProvider =
        DoubleCheck.provider(
            TriggersModule_ShakeTriggerFactory.create(
                builder.triggersModule, deviceConfigProvider, preferencesProvider));
    // The app.doodle.common intent factory over the Context. It is read by the overlay-permission
    // requester, DeviceConfigObserver, TriggersFragmentPresenter and FileSharer.
    this.commonIntentFactoryProvider =
        DoubleCheck.provider(IntentFactory_Factory.create(contextProvider));
    // Module copies for the private helpers. They are stored here because the helpers run later,
    // with no access to the builder.
    this.triggersModule = builder.triggersModule;
    this.dialogsModule = builder.dialogsModule;
    // Cached share and rate presenters. Each share or rate dialog builder made later reuses these
    // same two objects.
    this.shareViewPresenterProvider =
        DoubleCheck.provider(
            DialogsModule_ShareViewPresenterFactory.create(builder.dialogsModule, contextProvider));
    this.rateViewPresenterProvider =
        DoubleCheck.provider(
            DialogsModule_RateViewPresenterFactory.create(builder.dialogsModule, contextProvider));
    this.shareAppMessageProvider =
        DoubleCheck.provider(AppModule_MessageShareFactory.create(builder.appModule));
    // The SKU string is cached after its first computation, so later DeviceConfig changes do not
    // alter it within this component.
    this.skuProvider =
        DoubleCheck.provider(
            MonetizationModule_SkuFactory.create(builder.monetizationModule, deviceConfigProvider));
    this.imagePickerProvider =
        DoubleCheck.provider(PickerModule_ImagePickerFactory.create(builder.pickerModule));
    this.videoPickerProvider =
        DoubleCheck.provider(PickerModule_VideoPickerFactory.create(builder.pickerModule));
    // Stored for getSettingsApplier and for the enter-text dialog call in
    // injectVideosFragmentPresenter.
    this.helperModule = builder.helperModule;
    // Cached Toaster over the Context. It must precede dialogFactoryProvider, which takes it.
    this.toasterProvider = DoubleCheck.provider(Toaster_Factory.create(contextProvider));
    this.nnfFilePickerProvider = DoubleCheck.provider(NnfFilePicker_Factory.create());
    // Delegates the FilePicker interface to the cached NnfFilePicker assigned on the previous
    // line.
    this.filePickerProvider =
        DoubleCheck.provider(
            FilePickerModule_FilePickerFactory.create(
                builder.filePickerModule, nnfFilePickerProvider));
    // Image action handler over the DomainModel only. Two presenters share it.
    this.imageActionHandlerProvider =
        DoubleCheck.provider(
            HelperModule_ImageActionHandlerFactory.create(
                builder.helperModule, domainModelProvider));
    this.safeVibratorProvider =
        DoubleCheck.provider(AppModule_SafeVibratorFactory.create(builder.appModule));
    // Needs the DomainModel to resolve a Uri to a File.
    this.loadUriProvider =
        DoubleCheck.provider(
            CommandsModule_LoadUriFactory.create(builder.commandsModule, domainModelProvider));
    // Converts a File back to a Uri using the Context.
    this.getImageUriProvider =
        DoubleCheck.provider(
            CommandsModule_GetImageUriFactory.create(builder.commandsModule, contextProvider));
    this.uriProviderProvider =
        DoubleCheck.provider(CommonModule_UriProviderFactory.create(builder.commonModule));
    this.textSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_TextSettingsFactory.create(
                builder.settingsModule, contextProvider, sharedPreferencesProvider));
    this.mediaStoreDaoProvider =
        DoubleCheck.provider(AppModule_MediaStoreDaoFactory.create(builder.appModule));
    // Must follow mediaStoreDaoProvider, its only input.
    this.intentParserProvider =
        DoubleCheck.provider(
            AppModule_IntentParserFactory.create(builder.appModule, mediaStoreDaoProvider));
    this.imageSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_ImageSettingsFactory.create(
                builder.settingsModule, contextProvider, sharedPreferencesProvider));
    // Unscoped, and placed just before its only provider-level consumer, the camera view wrapper.
    this.cameraSettingsProvider =
        CameraSettings_Factory.create(contextProvider, sharedPreferencesProvider);
    // Cached CameraViewWrapper, shared by TelecineService and CameraSettingsActivityPresenter.
    this.cameraViewWrapperProvider =
        DoubleCheck.provider(
            CameraModule_CameraViewWrapperFactory.create(
                builder.cameraModule, miscNotificationFactoryProvider, cameraSettingsProvider));
    // Copies read later by getShakeSensor, getLatestScreenshotObserver, getScreenOnOffReceiver,
    // getTriggerOverlayManager, getNotificationHandler and getScreenshoter.
    this.screenshotModule = builder.screenshotModule;
    this.screenshoterModule = builder.screenshoterModule;
    // Six inputs, including the unscoped DeviceConfig factory and the cached screenshot
    // notification factory.
    this.screenshoterFactoryProvider =
        DoubleCheck.provider(
            ScreenshoterFactory_Factory.create(
                contextProvider,
                domainModelProvider,
                fileGeneratorProvider,
                screenshotNotificationFactoryProvider,
                deviceConfigProvider,
                sharedPreferencesProvider));
    this.windowManagerProvider =
        DoubleCheck.provider(CommonModule_WindowManagerFactory.create(builder.commonModule));
    // Must follow windowManagerProvider and miscNotificationFactoryProvider.
    this.windowViewManagerProvider =
        DoubleCheck.provider(
            HelperModule_WindowViewManagerFactory.create(
                builder.helperModule,
                contextProvider,
                windowManagerProvider,
                miscNotificationFactoryProvider));
    this.startServiceIntentFactoryProvider =
        DoubleCheck.provider(StartServiceIntentFactory_Factory.create());
    // Cached URL preference for the browser presenter, read over the shared SharedPreferences.
    this.prefUrlProvider =
        DoubleCheck.provider(
            BrowserModule_PrefUrlFactory.create(builder.browserModule, sharedPreferencesProvider));
    this.configurationProvider =
        Configuration_Factory.create(contextProvider, fileGeneratorProvider, videoSettingsProvider);
    // Builds the recorder from Context, the unscoped configuration factory and VideoSettings. It
    // is cached, so only its first build consults the configuration factory through this path.
    this.recorderProvider =
        DoubleCheck.provider(
            RecorderModule_RecorderFactory.create(
                builder.recorderModule,
                contextProvider,
                configurationProvider,
                videoSettingsProvider));
    this.getBitmapProvider =
        DoubleCheck.provider(
            CommandsModule_GetBitmapFactory.create(
                builder.commandsModule, metadataRetrieverFactoryProvider));
    // Must come before recorderSettingsProvider, which takes it as one of five inputs.
    this.stopRecorderSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_StopRecorderSettingsFactory.create(
                builder.settingsModule,
                contextProvider,
                sharedPreferencesProvider,
                preferencesProvider));
    this.recorderSettingsProvider =
        DoubleCheck.provider(
            SettingsModule_RecorderSettingsFactory.create(
                builder.settingsModule,
                contextProvider,
                preferencesProvider,
                sharedPreferencesProvider,
                stopRecorderSettingsProvider,
                videoSettingsProvider));
    // Needs getBitmapProvider and recorderSettingsProvider from just above, plus the shared
    // pending-intent provider and notification utilities.
    this.recorderNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_RecordingNotificationManagerFactory.create(
                builder.notificationModule,
                contextProvider,
                pendingIntentProviderProvider,
                getBitmapProvider,
                recorderSettingsProvider,
                notificationUtilsProvider));
    // Assigned last, yet consumers read it only when they call get(). By then every field it uses,
    // SharedPreferences and the Toaster, has long been set.
    this.dialogFactoryProvider =
        DoubleCheck.provider(DialogFactory_Factory.create(sharedPreferencesProvider, toasterProvider));
  }

  /**
   * Each inject overload forwards to a private injectX method. That method sets the instance's
   * members and returns the same instance, which these overloads discard.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(DetailsDialog detailsDialog) {
    injectDetailsDialog(detailsDialog);
  }

  @Override
  public void inject(TaskExecutorDialog taskExecutorDialog) {
    injectTaskExecutorDialog(taskExecutorDialog);
  }

  @Override
  public void inject(EditActivity activity) {
    injectEditActivity(activity);
  }

  @Override
  public void inject(TriggersFragment triggersFragment) {
    injectTriggersFragment(triggersFragment);
  }

  @Override
  public void inject(TriggersFragmentPresenter triggersFragmentPresenter) {
    injectTriggersFragmentPresenter(triggersFragmentPresenter);
  }

  @Override
  public void inject(DeviceConfigObserver deviceConfigObserver) {
    injectDeviceConfigObserver(deviceConfigObserver);
  }

  @Override
  public void inject(BillingActivity billingActivity) {
    injectBillingActivity(billingActivity);
  }

  @Override
  public void inject(ToggleScreenshotServiceActivity toggleScreenshotServiceActivity) {
    injectToggleScreenshotServiceActivity(toggleScreenshotServiceActivity);
  }

  @Override
  public void inject(
      ToggleScreenshotServiceActivityPresenter toggleScreenshotServiceActivityPresenter) {
    injectToggleScreenshotServiceActivityPresenter(toggleScreenshotServiceActivityPresenter);
  }

  @Override
  public void inject(TrimVideoActivityPresenter trimVideoActivityPresenter) {
    injectTrimVideoActivityPresenter(trimVideoActivityPresenter);
  }

  @Override
  public void inject(MergeImagesActivityPresenter mergeImagesActivityPresenter) {
    injectMergeImagesActivityPresenter(mergeImagesActivityPresenter);
  }

  @Override
  public void inject(MergeVideosActivityPresenter mergeVideosActivityPresenter) {
    injectMergeVideosActivityPresenter(mergeVideosActivityPresenter);
  }

  @Override
  public void inject(VideosFragmentPresenter videosFragmentPresenter) {
    injectVideosFragmentPresenter(videosFragmentPresenter);
  }

  @Override
  public void inject(ScreenshotSettingsPresenter screenshotSettingsPresenter) {
    injectScreenshotSettingsPresenter(screenshotSettingsPresenter);
  }

  @Override
  public void inject(ImageSliderActivityPresenter imageSliderActivityPresenter) {
    injectImageSliderActivityPresenter(imageSliderActivityPresenter);
  }

  /**
   * Sets no members on the passed activity.
   */
  @Override
  public void inject(GoPremiumActivity goPremiumActivity) {
  }

  @Override
  public void inject(MergedImagesPreviewActivityPresenter mergedImagesPreviewActivityPresenter) {
    injectMergedImagesPreviewActivityPresenter(mergedImagesPreviewActivityPresenter);
  }

  @Override
  public void inject(ImagesFragmentPresenter presenter) {
    injectImagesFragmentPresenter(presenter);
  }

  @Override
  public void inject(ImagesFragment imagesFragment) {
    injectImagesFragment(imagesFragment);
  }

  @Override
  public void inject(TextOverlaySettingsFragment textOverlaySettingsFragment) {
    injectTextOverlaySettingsFragment(textOverlaySettingsFragment);
  }

  @Override
  public void inject(TextOverlaySettingsPresenter presenter) {
    injectTextOverlaySettingsPresenter(presenter);
  }

  @Override
  public void inject(ImageOverlaySettingsFragmentPresenter presenter) {
    injectImageOverlaySettingsFragmentPresenter(presenter);
  }

  @Override
  public void inject(ImageOverlaySettingsFragment imageOverlaySettingsFragment) {
    injectImageOverlaySettingsFragment(imageOverlaySettingsFragment);
  }

  /**
   * Sets no members on the passed presenter. The two other empty overloads below for
   * SettingsPresenter and CameraSettingsFragmentPresenter behave the same way.
   */
  @Override
  public void inject(StopSettingsPresenter presenter) {
  }

  @Override
  public void inject(VideoSettingsPresenter presenter) {
    injectVideoSettingsPresenter(presenter);
  }

  @Override
  public void inject(TabsPresenter tabsPresenter) {
    injectTabsPresenter(tabsPresenter);
  }

  @Override
  public void inject(SettingsPresenter settingsPresenter) {
  }

  @Override
  public void inject(CameraSettingsActivityPresenter presenter) {
    injectCameraSettingsActivityPresenter(presenter);
  }

  @Override
  public void inject(CameraSettingsFragmentPresenter presenter) {
  }

  @Override
  public void inject(VideoOptionsSettingsPresenter presenter) {
    injectVideoOptionsSettingsPresenter(presenter);
  }

  @Override
  public void inject(OtherAppsActivityPresenter otherAppsActivityPresenter) {
    injectOtherAppsActivityPresenter(otherAppsActivityPresenter);
  }

  @Override
  public void inject(ImageSliderActivity imageSliderActivity) {
    injectImageSliderActivity(imageSliderActivity);
  }

  @Override
  public void inject(AppSettingsFragmentPresenter presenter) {
    injectAppSettingsFragmentPresenter(presenter);
  }

  @Override
  public void inject(ScreenshotTriggersService screenshotTriggersService) {
    injectScreenshotTriggersService(screenshotTriggersService);
  }

  @Override
  public void inject(BrowserActivityPresenter presenter) {
    injectBrowserActivityPresenter(presenter);
  }

  @Override
  public void inject(TelecineService telecineService) {
    injectTelecineService(telecineService);
  }

  @Override
  public void inject(PauseableRecoderErrorHandlerActivity pauseableRecoderErrorHandlerActivity) {
    injectPauseableRecoderErrorHandlerActivity(pauseableRecoderErrorHandlerActivity);
  }

  @Override
  public void inject(BrowserActivity browserActivity) {
    injectBrowserActivity(browserActivity);
  }

  @Override
  public void inject(ScreenshotCaptureTileService screenshotCaptureTileService) {
    injectScreenshotCaptureTileService(screenshotCaptureTileService);
  }

  @Override
  public void inject(StartServiceActivity startServiceActivity) {
    injectStartServiceActivity(startServiceActivity);
  }

  @Override
  public void inject(ImageActionHandlerActivity imageActionHandlerActivity) {
    injectImageActionHandlerActivity(imageActionHandlerActivity);
  }

  @Override
  public void inject(ResetSaveLocationActivity resetSaveLocationActivity) {
    injectResetSaveLocationActivity(resetSaveLocationActivity);
  }

  @Override
  public void inject(StickersFragment stickersFragment) {
    injectStickersFragment(stickersFragment);
  }

  @Override
  public void inject(EditFragment editFragment) {
    injectEditFragment(editFragment);
  }

  /**
   * The provision methods return the cached instance from their provider, except billingHandler(),
   * which builds a new object.
   */
  @Override
  public CheckPermissionOverlayTrigger overlayTrigger() {
    return checkPermissionOverlayTriggerProvider.get();
  }

  @Override
  public ShakeTrigger shakeTrigger() {
    return shakeTriggerProvider.get();
  }

  @Override
  public VideoActionHandler videoActionHandler() {
    return videoActionHandlerProvider.get();
  }

  @Override
  public AppSettings appSettings() {
    return appSettingsProvider.get();
  }

  @Override
  public com.tools.screenshot.navigation.IntentFactory intentFactory() {
    return navigationIntentFactoryProvider.get();
  }

  /**
   * Calls BillingHandler's constructor helper directly rather than billingHandlerProvider.get().
   * Each call still yields a new handler, one per BillingActivity injection.
   */
  @Override
  public BillingHandler billingHandler() {
    return BillingHandler_Factory.newBillingHandler(contextProvider.get());
  }

  @Override
  public ExtrasGetter extrasGetter() {
    return extrasGetterProvider.get();
  }

  @Override
  public NotificationManager notificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public ScreenshotManager screenshotManager() {
    return screenshotManagerProvider.get();
  }

  /**
   * Gives MainActivity only the shared ViewModelProvider.Factory. Its ViewModels come from the map
   * built in initialize.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The dialog gets a new ClipboardService wrapper over the shared clipboard manager.
   */
  private DetailsDialog injectDetailsDialog(DetailsDialog instance) {
    DetailsDialog_MembersInjector.injectClipboardService(instance, getClipboardService());
    return instance;
  }

  /**
   * Sets the shared video action handler and the shared Navigator.
   */
  private TaskExecutorDialog injectTaskExecutorDialog(TaskExecutorDialog instance) {
    TaskExecutorDialog_MembersInjector.injectVideoActionHandler(
        instance, videoActionHandlerProvider.get());
    TaskExecutorDialog_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  /**
   * Four members, all from cached providers. The factory here is the same instance MainActivity
   * and the other screens receive.
   */
  private EditActivity injectEditActivity(EditActivity instance) {
    EditActivity_MembersInjector.injectExtrasGetter(instance, extrasGetterProvider.get());
    EditActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    EditActivity_MembersInjector.injectDomainModel(instance, domainModelProvider.get());
    EditActivity_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    return instance;
  }

  /**
   * The panel presenter is cached, so every TriggersFragment shares the one presenter and, through
   * it, the one ServiceControl.
   */
  private TriggersFragment injectTriggersFragment(TriggersFragment instance) {
    TriggersFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    TriggersFragment_MembersInjector.injectServiceControlPanelPresenter(
        instance, serviceControlPanelPresenterProvider.get());
    return instance;
  }

  /**
   * Sets nine members. Seven come from cached providers, while DeviceConfig and the
   * overlay-permission requester are built fresh for this presenter.
   */
  private TriggersFragmentPresenter injectTriggersFragmentPresenter(
      TriggersFragmentPresenter instance) {
    TriggersFragmentPresenter_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectButtonsComboTrigger(
        instance, buttonsComboTriggerProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectOverlayTrigger(
        instance, checkPermissionOverlayTriggerProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectNotificationTrigger(
        instance, notificationTriggerProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectShakeTrigger(
        instance, shakeTriggerProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectDeviceConfig(instance, getDeviceConfig());
    TriggersFragmentPresenter_MembersInjector.injectIntentFactory(
        instance, commonIntentFactoryProvider.get());
    TriggersFragmentPresenter_MembersInjector.injectOverlayPermissionRequester(
        instance, getOverlayPermissionRequester());
    return instance;
  }

  /**
   * Builds a new share dialog builder and a new rate dialog builder for this observer. The share
   * message it receives is the same cached string the share builder holds.
   */
  private DeviceConfigObserver injectDeviceConfigObserver(DeviceConfigObserver instance) {
    DeviceConfigObserver_MembersInjector.injectShareDialogBuilder(
        instance, getShareDialogBuilder());
    DeviceConfigObserver_MembersInjector.injectIntentFactory(
        instance, commonIntentFactoryProvider.get());
    DeviceConfigObserver_MembersInjector.injectShareAppMessage(
        instance, shareAppMessageProvider.get());
    DeviceConfigObserver_MembersInjector.injectRateDialogBuilder(instance, getRateDialogBuilder());
    return instance;
  }

  /**
   * The handler is new for this activity, while the SKU is the cached string.
   */
  private BillingActivity injectBillingActivity(BillingActivity instance) {
    BillingActivity_MembersInjector.injectBillingHandler(instance, billingHandler());
    BillingActivity_MembersInjector.injectSku(instance, skuProvider.get());
    return instance;
  }

  private ToggleScreenshotServiceActivity injectToggleScreenshotServiceActivity(
      ToggleScreenshotServiceActivity instance) {
    ToggleScreenshotServiceActivity_MembersInjector.injectFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Sets the shared ScreenshotManager, the same one the tile service and StartServiceActivity
   * receive.
   */
  private ToggleScreenshotServiceActivityPresenter injectToggleScreenshotServiceActivityPresenter(
      ToggleScreenshotServiceActivityPresenter instance) {
    ToggleScreenshotServiceActivityPresenter_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    return instance;
  }

  /**
   * Sets the shared video action handler and DomainModel.
   */
  private TrimVideoActivityPresenter injectTrimVideoActivityPresenter(
      TrimVideoActivityPresenter instance) {
    TrimVideoActivityPresenter_MembersInjector.injectVideoActionHandler(
        instance, videoActionHandlerProvider.get());
    TrimVideoActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    return instance;
  }

  /**
   * Uses the image picker, while the merge-videos presenter below uses the separate video picker.
   */
  private MergeImagesActivityPresenter injectMergeImagesActivityPresenter(
      MergeImagesActivityPresenter instance) {
    MergeImagesActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    MergeImagesActivityPresenter_MembersInjector.injectImagePicker(
        instance, imagePickerProvider.get());
    MergeImagesActivityPresenter_MembersInjector.injectExtrasGetter(
        instance, extrasGetterProvider.get());
    return instance;
  }

  private MergeVideosActivityPresenter injectMergeVideosActivityPresenter(
      MergeVideosActivityPresenter instance) {
    MergeVideosActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    MergeVideosActivityPresenter_MembersInjector.injectVideoPicker(
        instance, videoPickerProvider.get());
    MergeVideosActivityPresenter_MembersInjector.injectVideoActionHandler(
        instance, videoActionHandlerProvider.get());
    return instance;
  }

  /**
   * The enter-text dialog comes from calling HelperModule directly on each injection, with no
   * caching in this class. The clipboard service is a new wrapper.
   */
  private VideosFragmentPresenter injectVideosFragmentPresenter(VideosFragmentPresenter instance) {
    VideosFragmentPresenter_MembersInjector.injectVideoSettings(
        instance, videoSettingsProvider.get());
    VideosFragmentPresenter_MembersInjector.injectDomainModel(instance, domainModelProvider.get());
    VideosFragmentPresenter_MembersInjector.injectVideoActionHandler(
        instance, videoActionHandlerProvider.get());
    VideosFragmentPresenter_MembersInjector.injectEnterTextDialog(
        instance, HelperModule_EnterTextDialogFactory.proxyEnterTextDialog(helperModule));
    VideosFragmentPresenter_MembersInjector.injectClipboardService(
        instance, getClipboardService());
    VideosFragmentPresenter_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    VideosFragmentPresenter_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    return instance;
  }

  /**
   * Receives a fresh DeviceConfig and a fresh ScreenshotSettings alongside the shared
   * ScreenshotManager, SharedPreferences, Toaster and FilePicker.
   */
  private ScreenshotSettingsPresenter injectScreenshotSettingsPresenter(
      ScreenshotSettingsPresenter instance) {
    ScreenshotSettingsPresenter_MembersInjector.injectDeviceConfig(instance, getDeviceConfig());
    ScreenshotSettingsPresenter_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    ScreenshotSettingsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    ScreenshotSettingsPresenter_MembersInjector.injectScreenshotSettings(
        instance, getScreenshotSettings());
    ScreenshotSettingsPresenter_MembersInjector.injectToaster(instance, toasterProvider.get());
    ScreenshotSettingsPresenter_MembersInjector.injectFilePicker(
        instance, filePickerProvider.get());
    return instance;
  }

  /**
   * Sets nine members. The SettingsApplier and ClipboardService are new per injection, and the
   * rest are shared, including both Uri/File commands.
   */
  private ImageSliderActivityPresenter injectImageSliderActivityPresenter(
      ImageSliderActivityPresenter instance) {
    ImageSliderActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectImageActionHandler(
        instance, imageActionHandlerProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectSettingsApplier(
        instance, getSettingsApplier());
    ImageSliderActivityPresenter_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectClipboardService(
        instance, getClipboardService());
    ImageSliderActivityPresenter_MembersInjector.injectCommandLoadUri(
        instance, loadUriProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectCommandGetImageUri(
        instance, getImageUriProvider.get());
    ImageSliderActivityPresenter_MembersInjector.injectIntentProvider(
        instance, appIntentFactoryProvider.get());
    return instance;
  }

  private MergedImagesPreviewActivityPresenter injectMergedImagesPreviewActivityPresenter(
      MergedImagesPreviewActivityPresenter instance) {
    MergedImagesPreviewActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    return instance;
  }

  /**
   * Six members, all from cached providers, including the separate ImageSliderIntentFactory next
   * to the navigation intent factory.
   */
  private ImagesFragmentPresenter injectImagesFragmentPresenter(ImagesFragmentPresenter instance) {
    ImagesFragmentPresenter_MembersInjector.injectDomainModel(instance, domainModelProvider.get());
    ImagesFragmentPresenter_MembersInjector.injectImageActionHandler(
        instance, imageActionHandlerProvider.get());
    ImagesFragmentPresenter_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    ImagesFragmentPresenter_MembersInjector.injectExtrasGetter(
        instance, extrasGetterProvider.get());
    ImagesFragmentPresenter_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    ImagesFragmentPresenter_MembersInjector.injectImageSliderIntentFactory(
        instance, imageSliderIntentFactoryProvider.get());
    return instance;
  }

  /**
   * ScreenshotSettings is built fresh for this fragment, while the intent factory, ViewModel
   * factory and UriProvider are shared.
   */
  private ImagesFragment injectImagesFragment(ImagesFragment instance) {
    ImagesFragment_MembersInjector.injectScreenshotSettings(instance, getScreenshotSettings());
    ImagesFragment_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    ImagesFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    ImagesFragment_MembersInjector.injectUriProvider(instance, uriProviderProvider.get());
    return instance;
  }

  private TextOverlaySettingsFragment injectTextOverlaySettingsFragment(
      TextOverlaySettingsFragment instance) {
    TextOverlaySettingsFragment_MembersInjector.injectTextSettings(
        instance, textSettingsProvider.get());
    return instance;
  }

  private TextOverlaySettingsPresenter injectTextOverlaySettingsPresenter(
      TextOverlaySettingsPresenter instance) {
    TextOverlaySettingsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Uses the app-level intent factory and the intent parser built over AppModule's MediaStoreDao.
   */
  private ImageOverlaySettingsFragmentPresenter injectImageOverlaySettingsFragmentPresenter(
      ImageOverlaySettingsFragmentPresenter instance) {
    ImageOverlaySettingsFragmentPresenter_MembersInjector.injectIntentFactory(
        instance, appIntentFactoryProvider.get());
    ImageOverlaySettingsFragmentPresenter_MembersInjector.injectIntentParser(
        instance, intentParserProvider.get());
    return instance;
  }

  private ImageOverlaySettingsFragment injectImageOverlaySettingsFragment(
      ImageOverlaySettingsFragment instance) {
    ImageOverlaySettingsFragment_MembersInjector.injectImageSettings(
        instance, imageSettingsProvider.get());
    return instance;
  }

  private VideoSettingsPresenter injectVideoSettingsPresenter(VideoSettingsPresenter instance) {
    VideoSettingsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * A fresh DeviceConfig over the shared preferences.
   */
  private TabsPresenter injectTabsPresenter(TabsPresenter instance) {
    TabsPresenter_MembersInjector.injectDeviceConfig(instance, getDeviceConfig());
    return instance;
  }

  private CameraSettingsActivityPresenter injectCameraSettingsActivityPresenter(
      CameraSettingsActivityPresenter instance) {
    CameraSettingsActivityPresenter_MembersInjector.injectCameraViewWrapper(
        instance, cameraViewWrapperProvider.get());
    return instance;
  }

  /**
   * Shares the FilePicker and Toaster with ScreenshotSettingsPresenter.
   */
  private VideoOptionsSettingsPresenter injectVideoOptionsSettingsPresenter(
      VideoOptionsSettingsPresenter instance) {
    VideoOptionsSettingsPresenter_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    VideoOptionsSettingsPresenter_MembersInjector.injectFilePicker(
        instance, filePickerProvider.get());
    VideoOptionsSettingsPresenter_MembersInjector.injectToaster(instance, toasterProvider.get());
    return instance;
  }

  private OtherAppsActivityPresenter injectOtherAppsActivityPresenter(
      OtherAppsActivityPresenter instance) {
    OtherAppsActivityPresenter_MembersInjector.injectIntentFactory(
        instance, appIntentFactoryProvider.get());
    return instance;
  }

  /**
   * The edit intent factory is created directly on each injection through its factory's
   * constructor helper, not through a cached field.
   */
  private ImageSliderActivity injectImageSliderActivity(ImageSliderActivity instance) {
    ImageSliderActivity_MembersInjector.injectExtrasGetter(instance, extrasGetterProvider.get());
    ImageSliderActivity_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    ImageSliderActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    ImageSliderActivity_MembersInjector.injectEditIntents(
        instance, EditActivityIntentFactory_Factory.newEditActivityIntentFactory());
    return instance;
  }

  private AppSettingsFragmentPresenter injectAppSettingsFragmentPresenter(
      AppSettingsFragmentPresenter instance) {
    AppSettingsFragmentPresenter_MembersInjector.injectDeviceConfig(instance, getDeviceConfig());
    return instance;
  }

  /**
   * Sets eleven members. ScreenshotSettings is built twice, once inside getSettingsApplier and
   * once directly, so the service holds two separate objects. The shake sensor and overlay manager
   * each carry their own new DeviceConfig.
   */
  private ScreenshotTriggersService injectScreenshotTriggersService(
      ScreenshotTriggersService instance) {
    ScreenshotTriggersService_MembersInjector.injectShakeSensor(instance, getShakeSensor());
    ScreenshotTriggersService_MembersInjector.injectScreenshoter(instance, getScreenshoter());
    ScreenshotTriggersService_MembersInjector.injectLatestScreenshotObserver(
        instance, getLatestScreenshotObserver());
    ScreenshotTriggersService_MembersInjector.injectSettingsApplier(
        instance, getSettingsApplier());
    ScreenshotTriggersService_MembersInjector.injectScreenshotSettings(
        instance, getScreenshotSettings());
    ScreenshotTriggersService_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    ScreenshotTriggersService_MembersInjector.injectReceiver(instance, getScreenOnOffReceiver());
    ScreenshotTriggersService_MembersInjector.injectOverlayManager(
        instance, getTriggerOverlayManager());
    ScreenshotTriggersService_MembersInjector.injectNotificationHandler(
        instance, getNotificationHandler());
    ScreenshotTriggersService_MembersInjector.injectServiceControl(
        instance, serviceControlProvider.get());
    ScreenshotTriggersService_MembersInjector.injectStartServiceIntentFactory(
        instance, startServiceIntentFactoryProvider.get());
    return instance;
  }

  /**
   * The URL preference, DomainModel and intent factory are shared. The clipboard wrapper is new.
   */
  private BrowserActivityPresenter injectBrowserActivityPresenter(
      BrowserActivityPresenter instance) {
    BrowserActivityPresenter_MembersInjector.injectPrefUrl(instance, prefUrlProvider.get());
    BrowserActivityPresenter_MembersInjector.injectDomainModel(
        instance, domainModelProvider.get());
    BrowserActivityPresenter_MembersInjector.injectIntentFactory(
        instance, navigationIntentFactoryProvider.get());
    BrowserActivityPresenter_MembersInjector.injectClipboardService(
        instance, getClipboardService());
    return instance;
  }

  /**
   * Sets ten members. CameraSettings is built fresh by getCameraSettings, while the
   * CameraViewWrapper holds its own CameraSettings obtained from cameraSettingsProvider.
   */
  private TelecineService injectTelecineService(TelecineService instance) {
    TelecineService_MembersInjector.injectRecorder(instance, recorderProvider.get());
    TelecineService_MembersInjector.injectRecorderNotificationFactory(
        instance, recorderNotificationFactoryProvider.get());
    TelecineService_MembersInjector.injectMiscNotificationFactory(
        instance, miscNotificationFactoryProvider.get());
    TelecineService_MembersInjector.injectWindowViewManager(
        instance, windowViewManagerProvider.get());
    TelecineService_MembersInjector.injectCameraSettings(instance, getCameraSettings());
    TelecineService_MembersInjector.injectCameraViewWrapper(
        instance, cameraViewWrapperProvider.get());
    TelecineService_MembersInjector.injectRecorderSettings(
        instance, recorderSettingsProvider.get());
    TelecineService_MembersInjector.injectTextSettings(instance, textSettingsProvider.get());
    TelecineService_MembersInjector.injectImageSettings(instance, imageSettingsProvider.get());
    TelecineService_MembersInjector.injectStartServiceIntentFactory(
        instance, startServiceIntentFactoryProvider.get());
    return instance;
  }

  private PauseableRecoderErrorHandlerActivity injectPauseableRecoderErrorHandlerActivity(
      PauseableRecoderErrorHandlerActivity instance) {
    PauseableRecoderErrorHandlerActivity_MembersInjector.injectVideoSettings(
        instance, videoSettingsProvider.get());
    return instance;
  }

  private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
    BrowserActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Uses the toggle-screenshot intent factory, the same cached instance the pending-intent
   * provider received.
   */
  private ScreenshotCaptureTileService injectScreenshotCaptureTileService(
      ScreenshotCaptureTileService instance) {
    ScreenshotCaptureTileService_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    ScreenshotCaptureTileService_MembersInjector.injectIntentFactory(
        instance, toggleScreenshotIntentFactoryProvider.get());
    return instance;
  }

  private StartServiceActivity injectStartServiceActivity(StartServiceActivity instance) {
    StartServiceActivity_MembersInjector.injectScreenshotManager(
        instance, screenshotManagerProvider.get());
    return instance;
  }

  /**
   * FileSharer is new per activity, but it wraps the cached DialogFactory and Toaster.
   */
  private ImageActionHandlerActivity injectImageActionHandlerActivity(
      ImageActionHandlerActivity instance) {
    ImageActionHandlerActivity_MembersInjector.injectFactory(
        instance, viewModelFactoryProvider.get());
    ImageActionHandlerActivity_MembersInjector.injectToaster(instance, toasterProvider.get());
    ImageActionHandlerActivity_MembersInjector.injectFileSharer(instance, getFileSharer());
    return instance;
  }

  /**
   * Shares the cached DialogFactory and SharedPreferences.
   */
  private ResetSaveLocationActivity injectResetSaveLocationActivity(
      ResetSaveLocationActivity instance) {
    ResetSaveLocationActivity_MembersInjector.injectDialogFactory(
        instance, dialogFactoryProvider.get());
    ResetSaveLocationActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Sets the ViewModel factory through EditFragment's members injector, the same call
   * injectEditFragment makes, then adds the ISharedPreferences member.
   */
  private StickersFragment injectStickersFragment(StickersFragment instance) {
    EditFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    StickersFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  private EditFragment injectEditFragment(EditFragment instance) {
    EditFragment_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects module instances for one component. Setters may be called in any order and repeated,
   * the last value wins, and each rejects null.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if this or appModule is unset, since neither
     * is default-constructed.
     */
    private CommonModule commonModule;

    private AppModule appModule;

    private SettingsModule settingsModule;

    private ScreenshoterModule screenshoterModule;

    private DomainModelModule domainModelModule;

    private ScreenshotManagerModule screenshotManagerModule;

    private CropperModule cropperModule;

    private ViewModelModule viewModelModule;

    private VideoEditingModule videoEditingModule;

    private HelperModule helperModule;

    private NavigationModule navigationModule;

    private TriggersModule triggersModule;

    private NotificationModule notificationModule;

    private DialogsModule dialogsModule;

    private MonetizationModule monetizationModule;

    private PickerModule pickerModule;

    private FilePickerModule filePickerModule;

    private CommandsModule commandsModule;

    private CameraModule cameraModule;

    private ScreenshotModule screenshotModule;

    private BrowserModule browserModule;

    private RecorderModule recorderModule;

    private Builder() {
    }

    /**
     * Checks the two required modules first, then fills each unset optional module with a new
     * default instance, and finally constructs the component. A second build() on the same Builder
     * reuses these module objects but creates a new component with its own caches.
     */
    public AppComponent build() {
      // For example, calling build() without commonModule(...) fails here with the module's
      // canonical class name followed by " must be set".
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are assigned into the builder itself, so the constructor and initialize can read
      // every optional module field without null checks.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (screenshoterModule == null) {
        this.screenshoterModule = new ScreenshoterModule();
      }
      if (domainModelModule == null) {
        this.domainModelModule = new DomainModelModule();
      }
      if (screenshotManagerModule == null) {
        this.screenshotManagerModule = new ScreenshotManagerModule();
      }
      if (cropperModule == null) {
        this.cropperModule = new CropperModule();
      }
      if (viewModelModule == null) {
        this.viewModelModule = new ViewModelModule();
      }
      if (videoEditingModule == null) {
        this.videoEditingModule = new VideoEditingModule();
      }
      if (helperModule == null) {
        this.helperModule = new HelperModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (triggersModule == null) {
        this.triggersModule = new TriggersModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (dialogsModule == null) {
        this.dialogsModule = new DialogsModule();
      }
      if (monetizationModule == null) {
        this.monetizationModule = new MonetizationModule();
      }
      if (pickerModule == null) {
        this.pickerModule = new PickerModule();
      }
      if (filePickerModule == null) {
        this.filePickerModule = new FilePickerModule();
      }
      if (commandsModule == null) {
        this.commandsModule = new CommandsModule();
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      if (screenshotModule == null) {
        this.screenshotModule = new ScreenshotModule();
      }
      if (browserModule == null) {
        this.browserModule = new BrowserModule();
      }
      if (recorderModule == null) {
        this.recorderModule = new RecorderModule();
      }
      // The constructor runs initialize, so the returned component has all providers assigned but
      // has not yet built any cached object.
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module and otherwise
     * returns it. The same pattern holds for every setter below.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Supplies the Context, SharedPreferences, system services and UriProvider that most providers
     * depend on.
     */
    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Optional. If left unset, build() uses a default ScreenshoterModule, which getScreenshoter
     * and the rooted screenshoter factory then use.
     */
    public Builder screenshoterModule(ScreenshoterModule screenshoterModule) {
      this.screenshoterModule = Preconditions.checkNotNull(screenshoterModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder helperModule(HelperModule helperModule) {
      this.helperModule = Preconditions.checkNotNull(helperModule);
      return this;
    }

    public Builder domainModelModule(DomainModelModule domainModelModule) {
      this.domainModelModule = Preconditions.checkNotNull(domainModelModule);
      return this;
    }

    public Builder screenshotManagerModule(ScreenshotManagerModule screenshotManagerModule) {
      this.screenshotManagerModule = Preconditions.checkNotNull(screenshotManagerModule);
      return this;
    }

    /** The module is no longer used by this component; the argument is only null-checked. */
    @Deprecated
    public Builder editingModule(EditingModule editingModule) {
      Preconditions.checkNotNull(editingModule);
      return this;
    }

    public Builder videoEditingModule(VideoEditingModule videoEditingModule) {
      this.videoEditingModule = Preconditions.checkNotNull(videoEditingModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * The module given here is both read during initialize and stored on the component for
     * getOverlayPermissionRequester.
     */
    public Builder triggersModule(TriggersModule triggersModule) {
      this.triggersModule = Preconditions.checkNotNull(triggersModule);
      return this;
    }

    /**
     * Also copied onto the component, for the share and rate dialog builders.
     */
    public Builder dialogsModule(DialogsModule dialogsModule) {
      this.dialogsModule = Preconditions.checkNotNull(dialogsModule);
      return this;
    }

    public Builder viewModelModule(ViewModelModule viewModelModule) {
      this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    public Builder monetizationModule(MonetizationModule monetizationModule) {
      this.monetizationModule = Preconditions.checkNotNull(monetizationModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder pickerModule(PickerModule pickerModule) {
      this.pickerModule = Preconditions.checkNotNull(pickerModule);
      return this;
    }

    public Builder commandsModule(CommandsModule commandsModule) {
      this.commandsModule = Preconditions.checkNotNull(commandsModule);
      return this;
    }

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    /**
     * Also copied onto the component, where five of the private helpers call its methods.
     */
    public Builder screenshotModule(ScreenshotModule screenshotModule) {
      this.screenshotModule = Preconditions.checkNotNull(screenshotModule);
      return this;
    }

    public Builder browserModule(BrowserModule browserModule) {
      this.browserModule = Preconditions.checkNotNull(browserModule);
      return this;
    }

    public Builder recorderModule(RecorderModule recorderModule) {
      this.recorderModule = Preconditions.checkNotNull(recorderModule);
      return this;
    }

    public Builder filePickerModule(FilePickerModule filePickerModule) {
      this.filePickerModule = Preconditions.checkNotNull(filePickerModule);
      return this;
    }

    public Builder cropperModule(CropperModule cropperModule) {
      this.cropperModule = Preconditions.checkNotNull(cropperModule);
      return this;
    }
  }
}
