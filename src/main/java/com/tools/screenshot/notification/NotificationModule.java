/*
 * Dagger module that supplies single instances of the three notification factories, each built
 * from the shared NotificationPendingIntents plus its own settings. The screenshot factory gets
 * the device's capture and record abilities as plain booleans. These are read once when it is
 * created, so later changes in DeviceConfig do not reach it.
 */
package com.tools.screenshot.notification;

import ab.commands.Command;
import ab.utils.NotificationUtils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class NotificationModule {

    /**
     * The Lollipop marker only silences lint's API checks. It does not stop this method from being
     * called on older devices.
     */
    @Provides @Singleton @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    RecorderNotificationFactory createRecorderNotificationFactory(
            Context context, NotificationPendingIntents pendingIntentProvider,
            @Named("GET_BITMAP") Command<Uri, Void, Bitmap> getBitmap,
            RecorderSettings recorderSettings,
            NotificationUtils notificationUtils) {
        return new RecorderNotificationFactory(context, pendingIntentProvider, getBitmap,
                recorderSettings, notificationUtils);
    }


    @Provides @Singleton
    MiscNotificationFactory createMiscNotificationFactory(Context context,
                                                       NotificationPendingIntents pendingIntents) {
        return new MiscNotificationFactory(context, pendingIntents);
    }

    @Provides @Singleton
    ScreenshotNotificationFactory createScreenshotNotificationFactory(
            Context context,
            NotificationTrigger notificationTrigger,
            NotificationPendingIntents pendingIntentProvider,
            ScreenshotSettings screenshotSettings,
            AppSettings appSettings,
            DeviceConfig dc,
            NotificationUtils notificationUtils) {
        // Arguments go in a different order than this method declares them, so keep them aligned
        // with the constructor when editing.
        return new ScreenshotNotificationFactory(context, notificationUtils,
                notificationTrigger, pendingIntentProvider, screenshotSettings, appSettings,
                dc.canCapture(), dc.canRecord());
    }
}
