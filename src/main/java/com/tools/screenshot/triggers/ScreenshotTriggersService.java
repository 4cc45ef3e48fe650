/*
 * Runs as a started service that keeps the screenshot and recording triggers alive. onCreate
 * injects its parts, attaches the overlay, starts shake listening, and registers for screen
 * on/off, EventBus and preference changes; onDestroy releases them again. Start intents reach
 * onStartCommand, which either stores a MediaProjection grant (an intent with no action) or runs a
 * notification action, while overlay buttons call the same takeScreenshot and startRecording
 * paths. A main-thread Handler carries delayed captures and re-attaches the overlay after each
 * capture through weakly held runnables. The stored grant (projectionData plus
 * projectionResultCode) is shared by capture and recording.
 */
package com.tools.screenshot.triggers;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.MediaProjectionScreenshoter;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.EventBusUtils;
import ab.utils.ObjectUtils;
import ab.utils.StringUtils;
import com.tools.screenshot.utils.ToastUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ScreenshotTriggersService extends IntentService
        implements SharedPreferences.OnSharedPreferenceChangeListener, Screenshoter.ScreenshotListener {

    /**
     * Action strings routed by handleAction; an intent without an action is treated as a
     * projection grant instead.
     */
    private static final String ACTION_TOGGLE_OVERLAY = "ACTION_TOGGLE_OVERLAY";
    private static final String ACTION_TAKE_SCREENSHOT = "ACTION_TAKE_SCREENSHOT";
    private static final String ACTION_RECORD = "ACTION_RECORD";

    /**
     * Extras read by readProjectionData; the result code defaults to 0 when absent, which fails
     * hasProjectionPermission.
     */
    private static final String EXTRA_PROJECTION_DATA = "EXTRA_PROJECTION_DATA";
    private static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";

    /**
     * Posted on EventBus to name files that the latest-screenshot tracking should take as current;
     * a null paths array yields an empty list, which ignore() only logs.
     */
    public static final class IgnoreEvent {
        @NonNull
        final List<File> files = new ArrayList<>();

        public IgnoreEvent(String[] paths) {
            if (paths != null) {
                for (String path : paths) {
                    files.add(new File(path));
                }
            }
        }
    }

    /**
     * shakeSensor, screenshoter and overlayManager may be injected as null and are null-checked at
     * every use, so a setup without one of them just skips that trigger.
     */
    @Inject @Nullable ShakeTriggerController shakeSensor;
    @Inject @Nullable Screenshoter screenshoter;
    @Inject LatestScreenshotObserver latestScreenshotObserver;
    @Inject SettingsApplier settingsApplier;
    @Inject ScreenshotSettings screenshotSettings;
    @Inject ScreenshotManager screenshotManager;
    @Inject ScreenOnOffReceiver receiver;
    @Inject @Nullable TriggerOverlayManager overlayManager;
    @Inject ForegroundNotificationController notificationHandler;
    @Inject ServiceControl serviceControl;
    @Inject StartServiceIntentFactory startServiceIntentFactory;

    /**
     * Created in onCreate on the main thread, so posted runnables run there; set to null in
     * onDestroy so later posts are skipped.
     */
    @Nullable private Handler handler = null;
    /**
     * One instance is reused for every capture; it holds the service weakly, so a pending post
     * does not keep a destroyed service reachable.
     */
    @NonNull private final OverlayAttachRunnable overlayAttachRunnable = new OverlayAttachRunnable(this);

    /**
     * Null until a grant arrives; with projectionData it forms the MediaProjection permission,
     * e.g. Activity.RESULT_OK (-1) passes hasProjectionPermission while 0 (RESULT_CANCELED) does
     * not.
     */
    private Integer projectionResultCode;
    private Intent projectionData;
    private DelayedScreenshotRunnable delayedScreenshotRunnable;
    private Analytics analytics;
    /**
     * Guards the attached check and the attach or detach in toggleOverlay so the two steps act as
     * one.
     */
    private final Object overlayLock = new Object();

    @NonNull
    public static Intent intentRecord(@NonNull Context context) {
        return intentStart(context).setAction(ACTION_RECORD);
    }

    @NonNull
    public static Intent intentStart(@NonNull Context context) {
        return new Intent(context, ScreenshotTriggersService.class);
    }

    @NonNull
    public static Intent intentCapture(@NonNull Context context) {
        return intentStart(context).setAction(ACTION_TAKE_SCREENSHOT);
    }

    @NonNull
    public static Intent intentToggleOverlayTrigger(@NonNull Context context) {
        return intentStart(context).setAction(ACTION_TOGGLE_OVERLAY);
    }

    /**
     * Carries a MediaProjection result with no action, so onStartCommand passes it to
     * readProjectionData; a plain intentStart intent takes the same route.
     */
    @NonNull
    public static Intent intentStartProjection(
            @NonNull Context context,
            @NonNull Intent data,
            int resultCode
    ) {
        return intentStart(context)
                .putExtra(EXTRA_PROJECTION_DATA, data)
                .putExtra(EXTRA_RESULT_CODE, resultCode);
    }

    public ScreenshotTriggersService() {
        // The name goes to IntentService for its worker thread; intents never reach that thread
        // because onStartCommand is overridden without calling super.
        super(ScreenshotTriggersService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new Handler();
        // Injection must come before every use of the injected fields below; the ScreenshotModule
        // receives this service.
        AppComponentFactory
                .builder(this)
                .screenshotModule(new ScreenshotModule(this))
                .build()
                .inject(this);
        // Clears the service-control notification while the service runs; onDestroy may post it
        // again through showNotificationIfDisabled.
        serviceControl.cancelNotification();
        latestScreenshotObserver.onTriggerChanged();
        if (overlayManager != null) {
            overlayManager.setListener(new OverlayListener());
            overlayManager.attach();
        }
        notificationHandler.updateForegroundNotification();
        if (shakeSensor != null) {
            shakeSensor.startListening();
        }
        receiver.register();
        // Analytics must exist before DelayedScreenshotRunnable is built, since the runnable keeps
        // this reference for logging.
        analytics = AnalyticsFactory.create(this);
        delayedScreenshotRunnable = new DelayedScreenshotRunnable(this, analytics);
        if (screenshoter != null) {
            screenshoter.setListener(this);
        }
        // From here until onDestroy unregisters, ignore() receives IgnoreEvent posts on the main
        // thread.
        EventBusUtils.register(this);
        registerPreferenceListener(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // All start requests are handled here on the main thread; super.onStartCommand is not
        // called, so onHandleIntent never runs.
        if (intent != null) {
            final String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                // An empty action means a projection grant intent; readProjectionData may throw
                // IllegalArgumentException out of this call.
                readProjectionData(intent);
            } else {
                handleAction(action);
            }
        } else {
            // A null intent arrives when the system recreates this sticky service; the new
            // instance holds no grant, so the intent from startIfEnabled is started as an
            // activity, with FLAG_ACTIVITY_NEW_TASK because a service has no task of its own.
            final Intent startIntent = new StartServiceIntentFactory().startIfEnabled(this);
            startActivity(startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent branch above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Runs first, posting the service-control notification when triggers are disabled and
        // service control is on.
        serviceControl.showNotificationIfDisabled();
        if (screenshoter != null) {
            screenshoter.destroy();
            screenshoter = null;
        }
        registerPreferenceListener(false);
        EventBusUtils.unregister(this);
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
        if (handler != null) {
            // Drops any pending delayed screenshot or overlay re-attach; nulling the handler makes
            // later onScreenshotTaken calls skip their post.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        latestScreenshotObserver.release();
        if (overlayManager != null) {
            overlayManager.destroy();
            overlayManager = null;
        }
        notificationHandler.stopForegroundNotification();
        if (shakeSensor != null) {
            shakeSensor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // do nothing
    }

    @Override
    public void onScreenshotTaken(@NonNull Screenshoter.Screenshot screenshot) {
        // Only a capture with a file updates the latest screenshot and applies settings; the
        // overlay is re-attached in either case, undoing detachOverlay in takeScreenshot.
        if (screenshot.image != null) {
            latestScreenshotObserver.updateFromFile(screenshot.image);
            applyScreenshotSettings(screenshot);
        }
        if (handler != null) handler.post(overlayAttachRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ignore(IgnoreEvent event) {
        File latestIgnoredFile = null;
        for (File file : event.files) {
            final boolean isLatest =
                    file.lastModified() > (latestIgnoredFile != null ? latestIgnoredFile.lastModified() : 0);
            if (isLatest) latestIgnoredFile = file;
        }
        if (latestIgnoredFile != null) {
            latestScreenshotObserver.updateFromFile(latestIgnoredFile);
        }
        Timber.d("ignore=%s among %s", latestIgnoredFile, event.files);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Timber.d("%s preference changed", key);
        if (overlayManager != null) {
            overlayManager.onSettingChanged(key);
        }
    }

    /**
     * Hands the stored grant to TelecineService and stops this service, so triggers stop while
     * recording; without a grant only a toast is shown.
     */
    void startRecording(String source) {
        if (hasProjectionPermission()) {
            startService(TelecineService.newIntent(this, projectionResultCode, projectionData));
            stopService();
            analytics.logEvent("record", source);
        } else {
            ToastUtils.showShortToast(this, R.string.unknown_err_plz_restart_service);
        }
    }

    @DebugLog
    void takeScreenshot(String source) {
        if (screenshoter != null) {
            detachOverlay();
            // Only the MediaProjection screenshoter needs the stored grant passed in; other
            // screenshoters take the source alone.
            if (screenshoter instanceof MediaProjectionScreenshoter) {
                if (hasProjectionPermission()) {
                    screenshoter.takeScreenshot(source, projectionData, projectionResultCode);
                } else {
                    ToastUtils.showShortToast(this, R.string.unknown_err_plz_restart_service);
                    attachOverlay();
                }
            } else {
                screenshoter.takeScreenshot(source);
            }
        }
    }

    void stopService() {
        stopSelf();
    }

    void startShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.startListening();
        }
    }

    void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stopListening();
        }
    }

    private boolean hasProjectionPermission() {
        // All three must hold; the Integer is unboxed only after its null check.
        return projectionData != null && projectionResultCode != null && projectionResultCode == Activity.RESULT_OK;
    }

    private void handleAction(String action) {
        switch (action) {
            case ACTION_TOGGLE_OVERLAY:
                toggleOverlay();
                analytics.logEvent("toggled_overlay_from_notification");
                break;
            case ACTION_TAKE_SCREENSHOT:
                takeDelayedScreenshot();
                break;
            case ACTION_RECORD:
                startRecording("notification");
                break;
            // Unknown actions are logged as an error but not thrown, so the service keeps running.
            default:
                final String message = String.format("illegal action=%s passed to service", action);
                Timber.e(new RuntimeException(message));
        }
    }

    private void takeDelayedScreenshot() {
        // The shared runnable reads the source when it runs; screenshotSettings.delayMillis() sets
        // the wait before capture.
        delayedScreenshotRunnable.setSource("notification");
        if (handler != null) {
            handler.postDelayed(delayedScreenshotRunnable, screenshotSettings.delayMillis());
        } else Timber.d("handler is null");
    }

    private void readProjectionData(Intent intent) {
        // Reads the extras only while no valid grant is stored and the screenshoter uses
        // MediaProjection, so a later grant intent does not replace a valid one; an invalid grant,
        // e.g. missing data or result code 0, throws IllegalArgumentException.
        if ((projectionData == null || projectionResultCode != Activity.RESULT_OK) &&
                screenshoter instanceof MediaProjectionScreenshoter) {
            projectionData = intent.getParcelableExtra(EXTRA_PROJECTION_DATA);
            projectionResultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
            if (!hasProjectionPermission()) {
                final String message =
                        String.format("illegal data=%s resultCode=%d", projectionData, projectionResultCode);
                throw new IllegalArgumentException(message);
            }
        }
    }

    private void attachOverlay() {
        if (overlayManager != null) {
            overlayManager.attach();
        }
    }

    @DebugLog
    private void detachOverlay() {
        if (overlayManager != null) {
            overlayManager.detach();
        }
    }

    private void applyScreenshotSettings(Screenshoter.Screenshot screenshot) {
        if (screenshot.image != null) {
            latestScreenshotObserver.updateFromFile(screenshot.image);
            settingsApplier.apply(screenshot);
        } else {
            Timber.d("Screenshot=%s wasn't captured. Not applying settings.", ObjectUtils.getString(screenshot));
        }
    }

    private void toggleOverlay() {
        synchronized (overlayLock) {
            if (overlayManager != null) {
                if (overlayManager.isAttached()) {
                    overlayManager.detach();
                } else {
                    overlayManager.attach();
                }
            }
        }
    }

    /**
     * Called with true in onCreate and false in onDestroy, pairing the listener with the service's
     * lifetime.
     */
    private void registerPreferenceListener(boolean register) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (register) {
            defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        } else {
            defaultSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Carries the capture source across the postDelayed wait; both the capture and its analytics
     * event use pendingSource as last set.
     */
    private static class DelayedScreenshotRunnable extends ServiceWeakRunnable {

        @NonNull private final Analytics analytics;
        private String pendingSource;

        DelayedScreenshotRunnable(ScreenshotTriggersService service, @NonNull Analytics analytics) {
            super(service);
            this.analytics = analytics;
        }

        void setSource(String source) {
            pendingSource = source;
        }

        @Override
        public void run() {
            // If the service has been collected, neither the capture nor the analytics event
            // happens.
            if (serviceRef.get() != null) {
                serviceRef.get().takeScreenshot(pendingSource);
                analytics.logEvent("screenshot", pendingSource);
            }
        }
    }

    private static class OverlayAttachRunnable extends ServiceWeakRunnable {

        OverlayAttachRunnable(ScreenshotTriggersService service) {
            super(service);
        }

        @Override
        public void run() {
            if (serviceRef.get() != null) {
                serviceRef.get().attachOverlay();
            }
        }
    }

    /**
     * Base for posted runnables: holds the service through a WeakReference so the Handler queue
     * does not keep it reachable; subclasses check get() for null before use.
     */
    private abstract static class ServiceWeakRunnable implements Runnable {

        final WeakReference<ScreenshotTriggersService> serviceRef;

        ServiceWeakRunnable(ScreenshotTriggersService service) {
            serviceRef = new WeakReference<>(service);
        }
    }

    /**
     * Non-static, so it is bound to this service; created in onCreate, it sends overlay buttons
     * down the same paths as notification actions with source "overlay".
     */
    private class OverlayListener implements TriggerOverlayManager.Listener {

        @Override
        public void onRecord() {
            startRecording("overlay");
        }

        @Override
        public void onScreenshot() {
            takeScreenshot("overlay");
        }
    }
}
