/*
 * Dagger module that builds helper objects for the app graph: video and image action handlers, the
 * settings applier, text-entry dialogs and the overlay window manager. The handlers and the window
 * manager are singletons per component, while the settings applier and the dialog are rebuilt on
 * every injection. The window manager variant is chosen by the running platform version.
 */
package com.tools.screenshot.helpers;

import ab.utils.SafeVibrator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.player.VideoPlayerIntentFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class HelperModule {

    @Provides
    @Singleton
    VideoActionHandler provideVideoActionHandler(
            DomainModel domainModel,
            @Named("MP4_PARSER") VideoEditor videoEditorMp4Parser,
            @Named("MEDIA_MUXER") VideoEditor videoEditorMediaMuxer,
            FileGenerator fileGenerator,
            VideoPlayerIntentFactory playerIntentFactory) {
        // Argument order matters here: both editors share one type, so swapping them still
        // compiles but exchanges the two implementations.
        return new VideoActionHandler(domainModel, videoEditorMp4Parser, videoEditorMediaMuxer,
                fileGenerator, playerIntentFactory);
    }

    @Provides
    @Singleton
    ImageActionHandler provideImageActionHandler(DomainModel domainModel) {
        return new ImageActionHandler(domainModel);
    }

    /**
     * Unscoped, so every injection gets a fresh SettingsApplier built from the current
     * dependencies.
     */
    @Provides
    SettingsApplier provideSettingsApplier(
            Context context, FileGenerator fileGenerator, ScreenshotSettings screenshotSettings,
            ScreenshotNotificationFactory notificationFactory,
            ImageSliderIntentFactory imageSliderIntentFactory, DomainModel domainModel,
            SafeVibrator safeVibrator) {
        return new SettingsApplier(context, fileGenerator, screenshotSettings, notificationFactory,
                imageSliderIntentFactory, domainModel, safeVibrator);
    }

    /**
     * Also unscoped, so each request gets a new dialog and no state carries over between uses.
     */
    @Provides
    @NonNull
    EnterTextDialog provideEnterTextDialog() {
        return new EnterTextDialog();
    }

    @Provides
    @Singleton
    WindowViewManager provideWindowViewManager(Context context, WindowManager windowManager,
            MiscNotificationFactory notificationFactory) {
        // Marshmallow and above get the subclass that checks the overlay permission before adding
        // a view; older versions get the base manager, which takes no context.
        return VersionUtils.isMarshmallowOrAbove() ?
                new MarshmallowWindowViewManager(context, windowManager, notificationFactory) :
                new WindowViewManager(windowManager, notificationFactory);
    }
}
