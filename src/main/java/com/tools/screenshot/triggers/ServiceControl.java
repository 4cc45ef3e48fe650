/*
 * Keeps a service-control flag in SharedPreferences under "service.control" (default false) and
 * shows or cancels one notification, id 303, from it. The notification is posted only when
 * ScreenshotManager reports triggers disabled and the flag is on; cancelNotification removes it by
 * the same id, so both methods must keep 303 in step.
 */
package com.tools.screenshot.triggers;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServiceControl {

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ScreenshotNotificationFactory notificationFactory;
    private final ScreenshotManager screenshotManager;

    @Inject
    ServiceControl(
            Context context,
            SharedPreferences sharedPreferences,
            ScreenshotNotificationFactory notificationFactory,
            ScreenshotManager screenshotManager
    ) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.notificationFactory = notificationFactory;
        this.screenshotManager = screenshotManager;
    }

    void showNotificationIfDisabled() {
        if (!screenshotManager.isEnabled() && isServiceControlEnabled()) {
            final Notification notification = notificationFactory.createServiceControlNotification();
            NotificationManagerCompat.from(context).notify(303, notification);
        }
    }

    void cancelNotification() {
        NotificationManagerCompat.from(context).cancel(303);
    }

    boolean isServiceControlEnabled() {
        return sharedPreferences.getBoolean("service.control", false);
    }

    /**
     * apply() writes in the background but updates the in-memory value at once, so
     * showNotificationIfDisabled already sees true.
     */
    void enableServiceControl() {
        sharedPreferences.edit().putBoolean("service.control", true).apply();
        showNotificationIfDisabled();
    }

    /**
     * The flag is cleared before the cancel, so a showNotificationIfDisabled call after this
     * returns without posting.
     */
    void disableServiceControl() {
        sharedPreferences.edit().putBoolean("service.control", false).apply();
        cancelNotification();
    }
}
