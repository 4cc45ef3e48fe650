/*
 * Supplies the trigger objects and the overlay permission launcher to the dependency graph. The
 * three triggers are singletons, so each is built once and shared. The shake and overlay triggers
 * are null when DeviceConfig.canCapture returns false. The overlay trigger gets a notifier
 * callback attached before it is handed out. The launcher has no scope, so every request builds a
 * new one.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.support.annotation.Nullable;

import app.doodle.common.intent.IntentFactory;
import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.notification.MiscNotificationFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class TriggersModule {
    @Provides
    @Singleton
    ButtonsComboTrigger createButtonsComboTrigger(ISharedPreferences iSharedPreferences) {
        return new ButtonsComboTrigger(iSharedPreferences);
    }

    @Nullable
    @Provides
    @Singleton
    public ShakeTrigger shakeTrigger(DeviceConfig deviceConfig, ISharedPreferences iSharedPreferences) {
        return deviceConfig.canCapture() ? new ShakeTrigger(iSharedPreferences) : null;
    }

    @Provides
    @Singleton
    public NotificationTrigger notificationTrigger(ISharedPreferences iSharedPreferences) {
        return new NotificationTrigger(iSharedPreferences);
    }

    @Nullable
    @Provides
    @Singleton
    public CheckPermissionOverlayTrigger checkPermissionOverlayTrigger(ISharedPreferences iSharedPreferences, Context context, DeviceConfig deviceConfig, MiscNotificationFactory miscNotificationFactory) {
        // Consumers must handle null here; the generated factory passes the result through without
        // a check.
        return deviceConfig.canCapture() ? createOverlayTrigger(iSharedPreferences, context, miscNotificationFactory) : null;
    }

    // Only available on Marshmallow and above, where overlay permission must be requested at runtime.
    @Nullable
    @Provides
    OverlayPermissionLauncher createOverlayPermissionRequester(IntentFactory intentFactory) {
        return VersionUtils.isMarshmallowOrAbove() ? new OverlayPermissionLauncher(intentFactory) : null;
    }

    /**
     * setCallback runs before the return, so no consumer ever receives the trigger without the
     * notifier that posts the missing-permission notification.
     */
    private CheckPermissionOverlayTrigger createOverlayTrigger(ISharedPreferences iSharedPreferences, Context context, MiscNotificationFactory miscNotificationFactory) {
        CheckPermissionOverlayTrigger checkPermissionOverlayTrigger = new CheckPermissionOverlayTrigger(iSharedPreferences, context);
        ActionCallback callback = OverlayPermissionNotifier.of(miscNotificationFactory);
        checkPermissionOverlayTrigger.setCallback(callback);
        return checkPermissionOverlayTrigger;
    }
}
