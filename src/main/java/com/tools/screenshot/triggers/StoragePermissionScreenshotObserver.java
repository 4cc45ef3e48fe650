/*
 * Puts LatestScreenshotObserver behind the READ_EXTERNAL_STORAGE permission. Trigger changes and
 * requests to start watching reach the superclass only while the permission is held. Without it, a
 * missing-permission notification from MiscNotificationFactory is posted instead. Requests to stop
 * watching always pass through without a check.
 */
package com.tools.screenshot.triggers;

import android.Manifest.permission;
import android.app.Notification;
import android.support.v4.app.NotificationManagerCompat;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.MiscNotificationFactory;

import permissions.dispatcher.PermissionUtils;

class StoragePermissionScreenshotObserver extends LatestScreenshotObserver {

    /**
     * A fixed notification ID, so a repeated missing-permission notice replaces the earlier one
     * instead of stacking.
     */
    private static final int MISSING_STORAGE_PERMISSION_ID = 300;

    private final MiscNotificationFactory notificationFactory;

    StoragePermissionScreenshotObserver(ScreenshotTriggersService screenshotService,
                                        ButtonsComboTrigger buttonsCombo,
                                        DomainModel domainModel,
                                        MiscNotificationFactory notificationFactory) {
        super(screenshotService, buttonsCombo, domainModel);
        this.notificationFactory = notificationFactory;
    }

    @Override
    void onTriggerChanged() {
        if (hasStoragePermission()) {
            super.onTriggerChanged();
        } else {
            showMissingPermissionNotification();
        }
    }

    @Override
    void setWatching(boolean state) {
        if (state) {
            // Without the permission, super.setWatching(true) is never called, and the only
            // visible effect is the notification.
            if (hasStoragePermission()) {
                super.setWatching(true);
            } else {
                showMissingPermissionNotification();
            }
        } else {
            super.setWatching(false);
        }
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(screenshotService, permission.READ_EXTERNAL_STORAGE);
    }

    private void showMissingPermissionNotification() {
        Notification notification = notificationFactory.createMissingStoragePermissionNotification();
        NotificationManagerCompat.from(screenshotService)
                .notify(MISSING_STORAGE_PERMISSION_ID, notification);
    }

}
