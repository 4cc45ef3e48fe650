/*
 * Responds to the boot-completed broadcast by reading the auto-start setting and, when it is on,
 * launching the app's home screen. Other broadcast actions are logged and ignored. The settings
 * lookup and the activity launch run on a background task, so onReceive returns without waiting
 * for them.
 */
package com.tools.screenshot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.doodle.common.bolts.TaskUtils;

import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

import timber.log.Timber;

public class OnRebootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared from the constant side, so an intent with a null action is simply
        // ignored.
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Timber.i("only listening for boot completed events");
            return;
        }
        // Do not block the broadcast thread
        TaskUtils.callInBackground(() -> {
            // A fresh component is built from the receiver's context on each boot event to reach
            // the settings and the intent factory.
            AppComponent appComponent = AppComponentFactory.create(context);
            if (appComponent.appSettings().autoStart()) {
                context.startActivity(appComponent.intentFactory()
                        .gotoHome(null, true));
            } else {
                Timber.i("OnRebootReceiver.onReceive(): autoStart feature is disabled");
            }
            return null;
        });
    }
}
