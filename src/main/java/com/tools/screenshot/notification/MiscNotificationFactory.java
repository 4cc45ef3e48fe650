/*
 * Builds three warning notifications: a missing overlay permission, a busy camera and a missing
 * storage permission. Each one decodes the same warning bitmap for its large icon, shows the
 * message as both the short text and the expanded big text, and auto-cancels. The two permission
 * notifications take their tap target from NotificationPendingIntents. They use that one
 * PendingIntent both for the body tap and for their single action button.
 */
package com.tools.screenshot.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.tools.screenshot.R;

/**
 * Builds warning notifications for missing permissions and an inaccessible camera.
 */
public class MiscNotificationFactory {

    private final Context context;
    private final NotificationPendingIntents pendingIntentProvider;

    MiscNotificationFactory(Context context,
                            NotificationPendingIntents pendingIntentProvider) {
        // Keeps the application context, so this factory, which NotificationModule provides as a
        // singleton, holds no activity or service context.
        this.context = context.getApplicationContext();
        this.pendingIntentProvider = pendingIntentProvider;
    }


    @NonNull
    public Notification createMissingOverlayPermissionNotification() {
        // The bitmap is decoded again on every call, so each notification gets its own copy rather
        // than sharing one.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_warning_white_24dp);
        String text = context.getString(R.string.app_needs_overlay_permission);
        // This same PendingIntent serves both the content tap and the grant button, so the two
        // lead to the same place.
        PendingIntent pendingIntent = pendingIntentProvider.manageOverlayPermissionIntent();

        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(icon)
                .setContentTitle(context.getString(R.string.missing_permission))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_touch_black_24dp,
                        context.getString(R.string.grant_overlay_permission), pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    @NonNull
    public Notification createCameraNotAccessibleNotification() {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_warning_white_24dp);
        String text = context.getString(R.string.could_not_start_camera);

        // Unlike the permission notifications, this one sets no content intent and no action, so
        // there is nothing for it to open.
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(icon)
                .setContentTitle(context.getString(R.string.camera_seems_busy))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .build();
    }


    public Notification createMissingStoragePermissionNotification() {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_warning_white_24dp);
        String text = context.getString(R.string.app_needs_storage_permission);
        // Its target comes from appInfoIntent and, as above, is shared between the body tap and
        // the grant button.
        PendingIntent pendingIntent = pendingIntentProvider.appInfoIntent();

        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_warning_white_24dp)
                .setLargeIcon(icon)
                .setContentTitle(context.getString(R.string.missing_permission))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_touch_black_24dp,
                        context.getString(R.string.grant_permission), pendingIntent)
                .setAutoCancel(true)
                .build();
    }

}
