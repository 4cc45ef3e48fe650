/*
 * Singleton Dagger component that assembles the listed modules into one object graph for the app.
 * Its inject methods fill the @Inject members of activities, fragments, services, dialogs and
 * presenters created outside the graph, and its accessor methods hand graph objects to code that
 * asks for them directly. Bindings marked @Singleton in the modules live as long as one component
 * instance, so they are shared only through a single kept instance. AppComponentFactory builds
 * that instance through the builder, supplying the modules that take constructor arguments.
 */
package com.tools.screenshot.di;

import android.app.NotificationManager;
import android.support.annotation.Nullable;

import app.doodle.common.CommonModule;
import app.doodle.image.cropper.CropperModule;

import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.browser.BrowserActivityPresenter;
import com.tools.screenshot.browser.BrowserModule;
import com.tools.screenshot.camera.CameraModule;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.DomainModelModule;
import com.tools.screenshot.editing.EditingModule;
import com.tools.screenshot.editing.image.EditActivity;
import com.tools.screenshot.editing.image.EditFragment;
import com.tools.screenshot.editing.image.StickersFragment;
import com.tools.screenshot.editing.video.MergeImagesActivityPresenter;
import com.tools.screenshot.editing.video.MergeVideosActivityPresenter;
import com.tools.screenshot.editing.video.MergedImagesPreviewActivityPresenter;
import com.tools.screenshot.editing.video.TrimVideoActivityPresenter;
import com.tools.screenshot.helpers.HelperModule;
import com.tools.screenshot.helpers.ui.dialogs.DetailsDialog;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.main.DeviceConfigObserver;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.monetization.BillingActivity;
import com.tools.screenshot.monetization.BillingHandler;
import com.tools.screenshot.monetization.GoPremiumActivity;
import com.tools.screenshot.monetization.MonetizationModule;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.notification.ImageActionHandlerActivity;
import com.tools.screenshot.notification.NotificationModule;
import com.tools.screenshot.picker.file.FilePickerModule;
import com.tools.screenshot.picker.media.PickerModule;
import com.tools.screenshot.recorder.RecorderModule;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.recorder.ui.activities.PauseableRecoderErrorHandlerActivity;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManagerModule;
import com.tools.screenshot.screenshot.screenshoter.ResetSaveLocationActivity;
import com.tools.screenshot.screenshot.screenshoter.ScreenshoterModule;
import com.tools.screenshot.settings.screenshot.ui.fragments.ScreenshotSettingsPresenter;
import com.tools.screenshot.settings.ui.AppSettingsFragmentPresenter;
import com.tools.screenshot.settings.ui.SettingsPresenter;
import com.tools.screenshot.settings.ui.TabsPresenter;
import com.tools.screenshot.settings.video.ui.VideoSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivityPresenter;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments.ImageOverlaySettingsFragmentPresenter;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsFragment;
import com.tools.screenshot.settings.video.ui.preferences.overlay.text.ui.fragments.TextOverlaySettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsPresenter;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoOptionsSettingsPresenter;
import com.tools.screenshot.triggers.CheckPermissionOverlayTrigger;
import com.tools.screenshot.triggers.ScreenshotModule;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.triggers.ShakeTrigger;
import com.tools.screenshot.triggers.StartServiceActivity;
import com.tools.screenshot.triggers.TriggersFragment;
import com.tools.screenshot.triggers.TriggersFragmentPresenter;
import com.tools.screenshot.triggers.TriggersModule;
import com.tools.screenshot.ui.promotion.OtherAppsActivityPresenter;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.viewer.image.ImageSliderActivity;
import com.tools.screenshot.viewer.image.ImageSliderActivityPresenter;
import com.tools.screenshot.viewer.image.ImagesFragment;
import com.tools.screenshot.viewer.image.ImagesFragmentPresenter;
import com.tools.screenshot.viewer.video.VideosFragmentPresenter;
import com.tools.screenshot.viewmodel.ViewModelBindingModule;
import com.tools.screenshot.viewmodel.ViewModelModule;
import com.tools.screenshot.widget.ScreenshotCaptureTileService;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivity;
import com.tools.screenshot.widget.ToggleScreenshotServiceActivityPresenter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Each module class here adds its bindings; a type bound in two of them, or needed but bound in
 * none, makes the component fail to build.
 */
@Singleton
@Component(modules = {AppModule.class,
        CommonModule.class,
        ScreenshoterModule.class,
        SettingsModule.class,
        HelperModule.class,
        DomainModelModule.class,
        ScreenshotManagerModule.class,
        EditingModule.class,
        NavigationModule.class,
        TriggersModule.class,
        DialogsModule.class,
        ViewModelBindingModule.class,
        ViewModelModule.class,
        MonetizationModule.class,
        NotificationModule.class,
        PickerModule.class,
        CommandsModule.class,
        CameraModule.class,
        ScreenshotModule.class,
        BrowserModule.class,
        RecorderModule.class,
        FilePickerModule.class,
        CropperModule.class
        })
public interface AppComponent {

    // Members injection uses the declared parameter type: passing a subclass injects only the
    // members visible on that type, so a new screen needs its own inject overload.
    void inject(BrowserActivity browserActivity);
    void inject(BrowserActivityPresenter browserActivityPresenter);

    void inject(EditActivity editActivity);
    void inject(EditFragment editFragment);
    void inject(StickersFragment stickersFragment);

    // When an object is created with new, its injected fields stay null until the matching inject
    // call runs, so they cannot be used before that.
    void inject(MergeImagesActivityPresenter mergeImagesPresenter);
    void inject(MergeVideosActivityPresenter mergeVideosActivityPresenter);
    void inject(MergedImagesPreviewActivityPresenter mergedPreviewsPresenter);
    void inject(TrimVideoActivityPresenter trimVideoActivityPresenter);

    // Each new instance, including one the system recreates, needs its own inject call; injection
    // does not carry over between instances.
    void inject(DetailsDialog detailDialogs);
    void inject(TaskExecutorDialog fragment);

    void inject(DeviceConfigObserver deviceConfigObserver);

    void inject(MainActivity mainActivity);

    void inject(BillingActivity billingActivity);
    void inject(GoPremiumActivity goPremiumActivity);

    void inject(ImageActionHandlerActivity imageActionHandlerActivity);

    // Services and activities are instantiated by the Android system rather than by the graph, so
    // inject calls like these are their only way to receive dependencies.
    void inject(TelecineService telecineService);
    void inject(PauseableRecoderErrorHandlerActivity pauseableRecoderErrorHandlerActivity);

    void inject(ResetSaveLocationActivity screenshotFolderOptionHandler);

    void inject(ScreenshotSettingsPresenter screenshotSettingsPresenter);

    void inject(AppSettingsFragmentPresenter appSettingsPresenter);
    void inject(SettingsPresenter settingsPresenter);
    void inject(TabsPresenter tabsPresenter);

    void inject(VideoSettingsPresenter videoSettingsPresenter);
    void inject(CameraSettingsActivityPresenter cameraSettingsPresenter);
    void inject(CameraSettingsFragmentPresenter cameraSettingsPresenter);
    // Both the fragment and its presenter have inject methods; each call fills only the object
    // passed in, so each must be injected separately.
    void inject(ImageOverlaySettingsFragment imageOverlaySettingsFragment);
    void inject(ImageOverlaySettingsFragmentPresenter imageOverlaySettingsFragmentPresenter);
    void inject(TextOverlaySettingsFragment textOverlaySettingsActivity);
    void inject(TextOverlaySettingsPresenter textOverlaySettingsPresenter);
    void inject(StopSettingsPresenter stopSettingsPresenter);
    void inject(VideoOptionsSettingsPresenter videoOptionsSettingsPresenter);

    void inject(ScreenshotTriggersService screenshotTriggersService);
    void inject(StartServiceActivity startServiceActivity);
    void inject(TriggersFragment triggersFragment);
    void inject(TriggersFragmentPresenter triggersPresenter);

    void inject(OtherAppsActivityPresenter otherAppsPresenter);

    void inject(ImageSliderActivity imageSliderActivity);
    void inject(ImageSliderActivityPresenter imageSliderPresenter);
    void inject(ImagesFragment imagesFragment);
    void inject(ImagesFragmentPresenter imagesFragmentPresenter);
    void inject(VideosFragmentPresenter videosFragmentPresenter);

    // ScreenshotCaptureTileService is a system-created service like TelecineService, so it also
    // depends on this call to get its members.
    void inject(ScreenshotCaptureTileService screenshotCaptureTileService);
    void inject(ToggleScreenshotServiceActivity toggleScreenshotServiceActivity);
    void inject(ToggleScreenshotServiceActivityPresenter toggleScreenshotServiceActivityPresenter);

    // Provision methods: each returns the object bound for its type, the same instance every time
    // for bindings scoped @Singleton and a new one for unscoped bindings.
    AppSettings appSettings();
    ScreenshotManager screenshotManager();
    // This returns com.tools.screenshot.navigation.IntentFactory, a different type from the
    // ab.utils.intents.IntentFactory that AppModule binds, so the two are separate bindings.
    IntentFactory intentFactory();

    VideoActionHandler videoActionHandler();

    // AppModule's NotificationUtils provider depends on this same NotificationManager binding, so
    // both see one manager.
    NotificationManager notificationManager();

    // @Nullable permits the binding behind it to yield null, so callers must handle a null
    // trigger.
    @Nullable
    CheckPermissionOverlayTrigger overlayTrigger();
    @Nullable
    ShakeTrigger shakeTrigger();

    BillingHandler billingHandler();

    ExtrasGetter extrasGetter();
}
