package com.tools.screenshot.triggers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tools.screenshot.ui.settings.AppSettings;

import timber.log.Timber;

/**
 * Registered by the trigger service while it runs: the shake sensor listens only while the screen
 * is on, and a screen turned off stops the screenshot service when the user chose so.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {

    private final ScreenshotTriggersService service;
    private final AppSettings appSettings;

    ScreenOnOffReceiver(ScreenshotTriggersService service, AppSettings appSettings) {
        this.service = service;
        this.appSettings = appSettings;
    }

    void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        service.registerReceiver(this, filter);
    }

    void unregister() {
        service.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("screen event=%s", intent.getAction());
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            service.stopShakeSensor();
            if (appSettings.stopOnScreenOff()) {
                // Stopping through the manager also records that the service is off.
                service.screenshotManager.stop();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            service.startShakeSensor();
        }
    }
}
