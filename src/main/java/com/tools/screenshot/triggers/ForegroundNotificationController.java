/*
 * Keeps an IntentService in the foreground with a notification built by
 * ScreenshotNotificationFactory, and rebuilds that notification whenever the NotificationTrigger
 * reports a change. The constructor registers an observer on the trigger, so a change to the
 * status or to the hide-icon setting reposts the notification. stopForegroundNotification removes
 * that observer before leaving the foreground, so later trigger changes cannot bring the service
 * back into the foreground.
 */
package com.tools.screenshot.triggers;

import android.app.IntentService;
import android.app.Notification;

import com.tools.screenshot.notification.ScreenshotNotificationFactory;

import timber.log.Timber;

public class ForegroundNotificationController {

    /**
     * The same ID is passed to every startForeground call, so each update replaces the one
     * notification already shown instead of adding a second one.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 302;

    private final IntentService service;
    private final ScreenshotNotificationFactory notificationFactory;
    private final NotificationTrigger trigger;

    ForegroundNotificationController(IntentService service,
                                     ScreenshotNotificationFactory notificationFactory,
                                     NotificationTrigger trigger) {
        this.service = service;
        this.notificationFactory = notificationFactory;
        this.trigger = trigger;

        this.trigger.setObserver(new NotificationTriggerObserver() {
            @Override
            public void onStatusChanged(boolean status) {
                updateForegroundNotification();
            }

            @Override
            public void onHideIconStatusChanged(boolean hidden) {
                updateForegroundNotification();
            }
        });
    }

    void updateForegroundNotification() {
        Notification notification = notificationFactory.notificationScreenshotService();
        // If the factory returns null, startForeground is skipped and the error is only logged.
        if (notification != null) {
            service.startForeground(FOREGROUND_NOTIFICATION_ID, notification);
        } else {
            Timber.e("Notification is null");
        }
    }

    void stopForegroundNotification() {
        trigger.setObserver(null);
        service.stopForeground(true);
    }

}
