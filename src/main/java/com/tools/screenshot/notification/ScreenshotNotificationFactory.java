/*
 * Builds the notifications of the screenshot feature: the ongoing service notification, a
 * service-control notification, the notification for a saved image, and two error notices. All of
 * them start from baseBuilder, which takes the small icon from the notification trigger and the
 * priority from the app settings. The root and can-record flags are fixed at construction, while
 * the settings and the trigger are read on every build. PendingIntents come from
 * NotificationPendingIntents, and notifications are either returned for the caller to post or
 * posted at once through NotificationUtils.
 */
package com.tools.screenshot.notification;

import ab.utils.NotificationUtils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.tools.screenshot.R;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import hugo.weaving.DebugLog;

import org.apache.commons.io.FilenameUtils;

public class ScreenshotNotificationFactory {
    /**
     * Used both as the saved-image notification id and as the request code given to that
     * notification's share and delete intents.
     */
    private static final int captureAndSharePublicRequestCode = 102;
    private static final int notificationIdRestartOnSaveError = 103;
    private static final int notificationIdIncorrectStoragePermission = 104;

    private final Context context;
    private final NotificationPendingIntents pendingIntents;
    private final ScreenshotSettings screenshotSettings;
    private final AppSettings appSettings;
    /**
     * Fixed when the factory is built; notificationScreenshotService reads them on every call, so
     * a change needs a new factory.
     */
    private final boolean rooted;
    private final boolean canRecord;
    private final NotificationTrigger notificationTrigger;
    private final NotificationUtils notificationUtils;

    ScreenshotNotificationFactory(Context context, NotificationUtils notificationUtils,
                                  NotificationTrigger notificationTrigger, NotificationPendingIntents pendingIntentProvider,
                                  ScreenshotSettings screenshotSettings, AppSettings appSettings, boolean rooted,
                                  boolean canRecord) {
        this.context = context.getApplicationContext();
        this.notificationUtils = notificationUtils;
        this.pendingIntents = pendingIntentProvider;
        this.screenshotSettings = screenshotSettings;
        this.appSettings = appSettings;
        this.rooted = rooted;
        this.canRecord = canRecord;
        this.notificationTrigger = notificationTrigger;
    }

    /**
     * Picks the text, tap target and actions from the flags and settings. With rooted, trigger
     * enabled, canRecord and overlay toggling off, tapping captures and the actions are Record,
     * Open, Stop. With not rooted, trigger enabled, canRecord false and overlay toggling on, the
     * text reads as running and the actions are Settings, Overlay button.
     */
    @Nullable
    public Notification notificationScreenshotService() {
        NotificationCompat.Builder builder = baseBuilder();
        builder.setContentTitle(context.getString(R.string.app_name));

        int text;
        PendingIntent contentIntent;
        NotificationCompat.Action contentAction = null;

        boolean notificationEnabled = notificationTrigger.isEnabled();
        // Tap-to-capture is offered only on a rooted device with the notification trigger enabled;
        // the Open action then becomes the way to reach the main screen.
        if (rooted && notificationEnabled) {
            text = R.string.click_to_capture;
            contentIntent = pendingIntents.captureScreenshotIntent();
            contentAction = new NotificationCompat.Action(R.mipmap.ic_stat_action_open_in_new, context.getString(R.string.open), pendingIntents.openMainIntent());
        } else {
            text = R.string.is_running;
            contentIntent = pendingIntents.openMainIntent();
        }
        builder.setContentText(context.getString(text)).setContentIntent(contentIntent);

        // Recording is offered only when the trigger is enabled and recording is possible;
        // otherwise that slot links to the settings.
        if (notificationEnabled && canRecord) {
            builder.addAction(R.drawable.ic_video_cam_black_24dp, context.getString(R.string.record),
                    pendingIntents.recordIntent());
        } else {
            builder.addAction(R.mipmap.ic_stat_action_settings, context.getString(R.string.settings), pendingIntents.openSettingsIntent());
        }
        // Added after the Record or Settings action, so Open always comes second.
        if (contentAction != null) {
            builder.addAction(contentAction);
        }
        if (appSettings.toggleOverlayButtonFromNotification()) {
            builder.addAction(R.mipmap.ic_stat_visibility, context.getString(R.string.overlay_button),
                    pendingIntents.toggleOverlayIntent());
        } else {
            builder.addAction(R.mipmap.ic_stat_navigation_close, context.getString(R.string.stop),
                    pendingIntents.toggleScreenshotIntent());
        }
        // Auto-cancel is off so the service notification stays after a tap.
        return notificationUtils.buildNullableNotification(builder.setAutoCancel(false));
    }

    /**
     * The title is fixed; the text is the file name without folder or extension, for example
     * /sdcard/Pictures/shot_1.png shows shot_1.
     */
    public void showImageSavedNotification(String filepath) {
        final NotificationCompat.Builder builder = baseBuilder()
                .setContentTitle(context.getString(R.string.screenshot_saved))
                .setContentText(FilenameUtils.getBaseName(filepath))
                .setContentIntent(pendingIntents.openImageIntent(filepath))
                .addAction(R.mipmap.ic_stat_social_share, context.getString(R.string.share),
                        pendingIntents.shareImageIntent(filepath, captureAndSharePublicRequestCode))
                .addAction(R.mipmap.ic_stat_action_delete, context.getString(R.string.delete),
                        pendingIntents.deleteImageIntent(filepath, captureAndSharePublicRequestCode))
                .setAutoCancel(true);

        // Heads-up mode overrides the priority set by baseBuilder with PRIORITY_HIGH and sets an
        // empty vibrate pattern.
        if (screenshotSettings.showHeadsUpNotification()) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setVibrate(new long[0]);
        }
        notificationUtils.show(captureAndSharePublicRequestCode, builder);
    }

    public void notifyToRestartOnScreenshotSaveError() {
        String text = context.getString(R.string.restart_on_screenshot_save_error);
        final NotificationCompat.Builder builder = baseBuilder()
                .setContentTitle(context.getString(R.string.restart_service))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntents.openMainIntent())
                .setAutoCancel(true);
        notificationUtils.show(notificationIdRestartOnSaveError, builder);
    }

    /**
     * Ongoing and not auto-cancelled, so it cannot be swiped away; a tap fires the
     * toggle-screenshot intent.
     */
    @Nullable
    public Notification createServiceControlNotification() {
        NotificationCompat.Builder builder = baseBuilder()
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.touch_to_start))
                .setContentIntent(pendingIntents.toggleScreenshotIntent())
                .setAutoCancel(false)
                .setOngoing(true);
        return notificationUtils.buildNullableNotification(builder);
    }

    @DebugLog
    public void notifyExternalStorareIsNotWritable() {
        String text = context.getString(R.string.external_storage_not_available);
        // The tap target wraps an empty Intent with no action or component, and auto-cancel
        // removes the notification when it is tapped.
        PendingIntent contentIntent = pendingIntents.broadcastIntent(new Intent());
        final NotificationCompat.Builder builder = baseBuilder()
                .setContentTitle(context.getString(R.string.failed_to_save_image))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        notificationUtils.show(notificationIdIncorrectStoragePermission, builder);
    }

    /**
     * Every notification in this class starts here, with the icon from notificationIcon and the
     * priority from app settings, which callers may override afterwards.
     */
    private NotificationCompat.Builder baseBuilder() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(notificationIcon())
                .setPriority(appSettings.notificationPriority());
        return builder;
    }

    /**
     * Uses the transparent icon when the trigger asks for the notification icon to be hidden.
     */
    @DrawableRes
    private int notificationIcon() {
        return notificationTrigger.shouldHideNotificationIcon() ? R.mipmap.ic_stat_image_camera_transparent :
                R.mipmap.ic_stat_image_camera;
    }
}
