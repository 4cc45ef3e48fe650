/*
 * Turns the overlay trigger's callback into a notification. TriggersModule attaches an instance to
 * the overlay trigger, and each execute posts a missing-overlay-permission notification through
 * the shared factory.
 */
package com.tools.screenshot.triggers;

import com.tools.screenshot.notification.MiscNotificationFactory;

final class OverlayPermissionNotifier implements ActionCallback {
    private final MiscNotificationFactory notificationFactory;

    private OverlayPermissionNotifier(MiscNotificationFactory miscNotificationFactory) {
        this.notificationFactory = miscNotificationFactory;
    }

    static ActionCallback of(MiscNotificationFactory miscNotificationFactory) {
        return new OverlayPermissionNotifier(miscNotificationFactory);
    }

    @Override
    public void execute() {
        this.notificationFactory.createMissingOverlayPermissionNotification();
    }
}
