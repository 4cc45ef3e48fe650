/*
 * Shared core of the screenshot managers. It starts and stops the trigger service and persists
 * whether that service is running. It also announces each transition to an optional listener, over
 * the event bus, and to the home-screen widget. Subclasses change the service intent and, where
 * consent is needed, how start is reached. Every path ends in onServiceStart or
 * markServiceStopped, which keep the preference and the notifications in step. The host screen is
 * held weakly and only supplies a Context for widget refreshes.
 */
package com.tools.screenshot.screenshot.manager;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.RemoteViews;

import app.doodle.common.bolts.TaskUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.triggers.ScreenshotTriggersService;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.widget.ScreenshotCaptureAppWidgetProvider;

import java.lang.ref.WeakReference;

import timber.log.Timber;

abstract class BaseScreenshotManager implements ScreenshotManager {

    /**
     * Application context, so holding it does not keep an activity alive. It is used to start and
     * stop the service.
     */
    private final Context context;
    /**
     * Persisted running flag with a default of false. It records the last start or stop outcome
     * rather than live service state, and it survives process restarts.
     */
    private final BoolPreference runningPreference;

    @Nullable
    private Listener listener;

    /**
     * Weak, so a finished screen can be collected. Both stay null until withFragment or
     * withActivity is called.
     */
    WeakReference<Fragment> fragmentRef;
    WeakReference<Activity> activityRef;

    BaseScreenshotManager(Context context, SharedPreferences preferences) {
        this.context = context.getApplicationContext();
        runningPreference = new BoolPreference(preferences, "is_service_running_preference", false);
    }

    @Override
    public void withFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void withActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The service start writes the flag and notifies before TelecineService.stopRecording() runs.
     */
    @Override
    public void start() {
        startService();
        TelecineService.stopRecording();
    }

    @Override
    public void stop() {
        stopService();
        TelecineService.stopRecording();
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isEnabled() {
        return runningPreference.get();
    }

    @Override
    // overridden where activity results from capturing media projections need handling
    public boolean handleActivityResult(int requestCode, int resultCode, Intent resultData) {
        return false;
    }

    @Override
    public void ignore(String... paths) {

        // Null or empty input posts nothing.
        if (paths == null || paths.length <= 0) {
            return;
        }

        // notify trigger service to ignore the given paths
        EventBusUtils.post(new ScreenshotTriggersService.IgnoreEvent(paths));
    }

    /**
     * Prefers the fragment's activity and falls back to the attached activity. Returns null when
     * neither was attached or both have been collected.
     */
    @Nullable
    protected Context getContext() {
        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        Context context = fragment != null ? fragment.getActivity() : null;
        if (context == null) {
            context = activityRef != null ? activityRef.get() : null;
        }
        return context;
    }

    /**
     * A failed start never clears the flag, while the listener hears both outcomes.
     */
    protected void onServiceStart(boolean success) {
        if (success) {
            runningPreference.set(true);
        }
        notifyServiceStarted(success);
    }

    /**
     * MediaProjectionScreenshotManager overrides this to include its consent result.
     */
    protected Intent getServiceIntent(Context context) {
        return ScreenshotTriggersService.intentStart(context);
    }

    /**
     * Stopping is always reported to the listener as successful.
     */
    private void markServiceStopped() {
        runningPreference.set(false);
        notifyServiceStopped();
    }

    private void startService() {
        Intent intent = getServiceIntent(context);
        context.startService(intent);
        onServiceStart(true);
    }

    /**
     * Uses the same intent builder as start, so the same service component is targeted.
     */
    private void stopService() {
        Intent intent = getServiceIntent(context);
        context.stopService(intent);
        markServiceStopped();
    }

    private void notifyServiceStarted(boolean success) {
        if (listener != null) {
            listener.onStart(success);
        }
        // The event and the widget refresh happen only on success, while the listener always
        // receives the flag.
        if (success) {
            EventBusUtils.post(new Event(Event.Type.SERVICE_STARTED));
            updateWidgetsInBackground(true);
        }
    }

    private void notifyServiceStopped() {
        if (listener != null) {
            listener.onStop(true);
        }
        EventBusUtils.post(new Event(Event.Type.SERVICE_STOPPED));
        updateWidgetsInBackground(false);
    }

    /**
     * Runs off the calling thread, and getContext is read there. A host that detached in the
     * meantime leaves the widget unrefreshed.
     */
    private void updateWidgetsInBackground(boolean running) {
        TaskUtils.callInBackground(() -> {
            refreshAppWidget(running);
            return null;
        });
    }

    /**
     * Needs a live host screen because the application context is not used here. With no attached
     * fragment or activity, the refresh is skipped and only logged.
     */
    private void refreshAppWidget(boolean running) {

        Context context = getContext();
        if (context != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context.getPackageName(), ScreenshotCaptureAppWidgetProvider.class.getName());
            RemoteViews remoteViews = ScreenshotCaptureAppWidgetProvider.getRemoteViews(context, running);
            try {
                appWidgetManager.updateAppWidget(name, remoteViews);
            } catch (Exception e) {
                Timber.e(e);
            }
            int[] ids = appWidgetManager.getAppWidgetIds(name);
            final Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(update);
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.icon);
        } else {
            Timber.e("context is null");
        }
    }
}
