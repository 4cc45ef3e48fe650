/*
 * Refreshes home-screen widgets so they show whether screenshot capture is enabled. onUpdate moves
 * the work to a background task, which builds the app component, asks ScreenshotManager for its
 * state and pushes one RemoteViews to each widget id. getRemoteViews is public and static so other
 * code can build the same views: it picks the on or off layout and attaches the tap PendingIntent
 * to the icon.
 */
package com.tools.screenshot.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.RemoteViews;

import app.doodle.common.bolts.TaskUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.utils.PendingIntentUtils;

import timber.log.Timber;

public class ScreenshotCaptureAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        TaskUtils.callInBackground(() -> {
            updateWidgets(context, appWidgetManager, appWidgetIds);
            return null;
        });
    }


    public static RemoteViews getRemoteViews(Context context, boolean serviceEnabled) {
        @LayoutRes
        int layoutId;
        if (serviceEnabled) {
            layoutId = R.layout.appwidget_capture_screenshot_on;
        } else {
            layoutId = R.layout.appwidget_capture_screenshot_off;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setOnClickPendingIntent(R.id.icon, PendingIntentUtils.getAppWidgetPendingIntent
                (context));
        return remoteViews;
    }

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[]
            appWidgetIds) {
        // A new component is created on each update because this class has no injected fields.
        ScreenshotManager screenshotManager = AppComponentFactory
                .create(context)
                .screenshotManager();
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = getRemoteViews(context, screenshotManager.isEnabled());
            // Each update is wrapped on its own, so one failing widget id is only logged and the
            // loop goes on with the rest.
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } catch (Exception e) {
                Timber.e(e, "Failed to update app widget");
            }
        }
        Timber.d("app widgets updated, is service running=%b", screenshotManager.isEnabled());
    }


}
