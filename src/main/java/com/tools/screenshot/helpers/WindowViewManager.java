/*
 * Wraps WindowManager to attach and detach overlay views, handling the known failures. addView
 * first removes the view, so a view that is already attached is not added twice. A
 * SecurityException raises a missing-overlay-permission notification when the permission is
 * absent. A BadTokenException triggers one retry as an application panel. The boolean results
 * report whether the view ended up added or removed.
 */
package com.tools.screenshot.helpers;

import android.app.Notification;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.utils.PermissionUtils;

import timber.log.Timber;

public class WindowViewManager {
    private final WindowManager windowManager;
    final MiscNotificationFactory notificationFactory;

    WindowViewManager(WindowManager windowManager,
                      MiscNotificationFactory notificationFactory) {
        this.windowManager = windowManager;
        this.notificationFactory = notificationFactory;
    }

    public boolean addView(View view, WindowManager.LayoutParams params) {
        // If the view is not attached, the removal fails with IllegalArgumentException, which is
        // logged only at debug level.
        remove(view);
        boolean handled = true;
        try {
            windowManager.addView(view, params);
        } catch (SecurityException e) {
            showOverlayPermissionNotification(e, view);
            handled = false;
        } catch (WindowManager.BadTokenException e) {
            // The result of the single retry as an application panel becomes this call's result.
            handled = retryAsAppPanel(e, view, params);
        }
        catch (Exception e) {
            Timber.e(e);
            handled = false;
        }
        return handled;
    }

    public boolean remove(View view) {
        try {
            windowManager.removeView(view);
            return true;
        } catch (IllegalArgumentException e) {
            Timber.d(e);
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public DisplayMetrics getRealMetrics() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
        return realMetrics;
    }

    private void showOverlayPermissionNotification(SecurityException e, View view) {
        // When the overlay permission is present, the SecurityException has some other cause and
        // is only logged.
        if (PermissionUtils.canDrawOverlays(view.getContext())) {
            Timber.e(e);
        } else {
            // overlay permission is missing: tell the user through a notification
            Notification notification = notificationFactory.createMissingOverlayPermissionNotification();
            NotificationManagerCompat.from(view.getContext())
                    .notify(301, notification);
        }
    }

    private boolean retryAsAppPanel(WindowManager.BadTokenException e, View view, WindowManager.LayoutParams params) {
        boolean tried = false;
        // The caller's params are changed in place. If the type is already an application panel,
        // tried is true and no retry happens, which stops the recursion. For example, a failing
        // overlay type is switched and added again; if that attempt also fails, it returns false.
        if (params.type != WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        } else {
            tried = true;
        }
        String message = String.format("Tried app panel type=%b", tried);
        Timber.e(new RuntimeException(message, e));
        return !tried && addView(view, params);
    }
}
