/*
 * Window manager variant that adds views only while the overlay permission is granted. Otherwise
 * it posts a notification about the missing permission and reports failure.
 */
package com.tools.screenshot.helpers;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.utils.PermissionUtils;

public class MarshmallowWindowViewManager extends WindowViewManager {
    private final Context context;

    MarshmallowWindowViewManager(Context context, WindowManager windowManager,
            MiscNotificationFactory notificationFactory) {
        super(windowManager, notificationFactory);
        this.context = context;
    }

    @Override
    public boolean addView(View view, WindowManager.LayoutParams params) {
        if (PermissionUtils.canDrawOverlays(context)) {
            return super.addView(view, params);
        } else {
            Notification notification = notificationFactory.createMissingOverlayPermissionNotification();
            // A fixed notification id is used, so repeated denied attempts replace one
            // notification rather than stacking new ones.
            NotificationManagerCompat.from(context).notify(301, notification);
            return false;
        }
    }
}
