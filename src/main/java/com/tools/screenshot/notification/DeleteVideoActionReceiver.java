/*
 * Turns a tap on a video notification's delete action into background work. intentDeleteVideo
 * builds the broadcast intent, with the video URI as its data and the notification id as an extra.
 * onReceive hands that intent to deleteVideo off the main thread, which cancels the notification,
 * starts the asynchronous delete and logs an analytics event.
 */
package com.tools.screenshot.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import app.doodle.common.bolts.TaskUtils;

import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppComponentFactory;

/**
 * Handles delete action from video notifications.
 */
public final class DeleteVideoActionReceiver extends BroadcastReceiver {

    @Nullable
    public static Intent intentDeleteVideo(Context context, Uri videoUri, int notificationId) {
        // Returns null when either the context or the URI is null, so callers must check before
        // wrapping the result in a PendingIntent.
        if (context != null && videoUri != null) {
            Intent deleteIntent = new Intent(context, DeleteVideoActionReceiver.class);
            deleteIntent.setData(videoUri);
            deleteIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
            return deleteIntent;
        }
        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        TaskUtils.callInBackground(() -> {
            deleteVideo(context, intent);
            return null;
        });
    }

    private void deleteVideo(Context context, Intent intent) {
        AppComponent component = AppComponentFactory.create(context);
        // A missing extra yields -1, which is still passed to cancel as it is.
        int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
        component.notificationManager().cancel(notificationId);
        Uri videoUri = intent.getData();
        component.videoActionHandler().deleteAsync(videoUri);
        AnalyticsFactory.create(context).logEvent("delete", "video");
    }
}
