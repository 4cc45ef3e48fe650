/*
 * Runs one screen-recording session as a foreground Android service. A plain start intent carries
 * a result code and a data intent, and startSession then injects dependencies, sets up the
 * optional stop triggers and overlays, and prepares the recorder, either at once or after a
 * countdown. The recorder reports back through the listener callbacks: onPrepared starts it,
 * onStarted, onPaused and onResumed swap the foreground notification and drive the timers and
 * overlays, and onStopped scans the output file and stops the service once the saved notification
 * is posted. Action intents and an EventBus stop event steer the session while it runs. The shared
 * recorder field is null before injection and after onDestroy, so most entry points check it
 * first, and the background prepare, pause and resume calls lock on the service instance as
 * onDestroy's teardown does.
 */
package com.tools.screenshot.recorder;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.WindowManager;

import bolts.Task;

import com.squareup.seismic.ShakeDetector;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.camera.CameraViewWrapper;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.notification.RecorderNotificationFactory;
import com.tools.screenshot.preferences.IntPreference;
import com.tools.screenshot.recorder.ui.widgets.CanvasOverlay;
import com.tools.screenshot.recorder.ui.widgets.ColorPickerOverlay;
import com.tools.screenshot.recorder.ui.widgets.DrawMenuOverlay;
import com.tools.screenshot.recorder.ui.widgets.ImageOverlay;
import com.tools.screenshot.recorder.ui.widgets.TextOverlay;
import com.tools.screenshot.triggers.AbstractOverlayManager;
import com.tools.screenshot.triggers.OverlayManager;
import com.tools.screenshot.triggers.StartServiceIntentFactory;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;
import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.utils.PermissionUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements every listener it needs itself, so callbacks from the media scanner, shake detector,
 * notification factory, recorder, stop timer, color picker and draw menu all arrive on this
 * instance.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class TelecineService extends Service implements
    MediaScannerConnection.OnScanCompletedListener,
    ShakeDetector.Listener,
    RecorderNotificationFactory.Listener,
    BaseRecorder.RecorderListener,
    StopTimer.StopTimerListener,
    ColorPickerOverlay.Listener,
    DrawMenuOverlay.Listener {

    /**
     * Action names matched against intent.getAction() in onStartCommand; an intent with any other
     * action or none is treated as a request to start a session.
     */
    private static final String STOP = "STOP";
    private static final String PAUSE = "PAUSE";
    private static final String RESUME = "RESUME";
    private static final String TOGGLE_DRAW = "TOGGLE_DRAW";
    private static final String TOGGLE_CAMERA = "TOGGLE_CAMERA";
    private static final String TOGGLE_TEXT = "TOGGLE_TEXT";
    private static final String TOGGLE_IMAGE = "TOGGLE_IMAGE";

    /**
     * Every state change calls startForeground with this same id, so the running, paused, stopping
     * and adding-to-gallery notifications replace one another in place.
     */
    private static final int RECORDER_FOREGROUND_ID = 99118822;
    /**
     * Id of the error notification posted by onError.
     */
    public static final int RECORD_ERROR_ID = 98108721;
    private static final int MISSING_OVERLAY_PERMISSION_ID = 301;

    /**
     * Null until startSession injects it and null again after onDestroy, which is why nearly every
     * method checks it before use.
     */
    @Inject
    BaseRecorder recorder;

    @Inject
    RecorderNotificationFactory recorderNotificationFactory;

    @Inject
    MiscNotificationFactory miscNotificationFactory;

    @Inject
    WindowViewManager windowViewManager;

    @Inject
    CameraSettings cameraSettings;

    @Inject
    CameraViewWrapper cameraViewWrapper;

    @Inject
    RecorderSettings recorderSettings;

    @Inject
    TextSettings textSettings;

    @Inject
    ImageSettings imageSettings;

    @Inject
    StartServiceIntentFactory startServiceIntentFactory;

    /**
     * Non-null only while registered; unregisterScreenOffReceiver clears it so a second unregister
     * call does nothing.
     */
    @Nullable
    private BroadcastReceiver screenOffReceiver;

    /**
     * Created in startSession only when the timer stop setting is on; started in onStarted, paused
     * and resumed with the recorder, and released in onDestroy.
     */
    @Nullable
    private StopTimer stopTimer;

    /**
     * Created only when stop-on-shake is enabled, but not listening until onStarted passes it the
     * sensor manager.
     */
    @Nullable
    private ShakeDetector shakeDetector;

    /**
     * Created in startSession when the duration setting is on and attached only once recording has
     * started.
     */
    @Nullable
    private RecordingDurationOverlay durationOverlay;

    /**
     * Created lazily by the first TOGGLE_CAMERA action; later toggles only attach or detach it.
     */
    @Nullable
    private CameraOverlayManager cameraOverlay;

    /**
     * Built in startSession and added to the window in onStarted.
     */
    @Nullable
    private MagicButtonView magicButton;

    /**
     * Non-null only while a countdown is on screen.
     */
    @Nullable
    private CountdownView countdownView;

    /**
     * Canvas and draw menu are created and cleared together by toggleDrawMenu.
     */
    @Nullable
    private CanvasOverlay canvasOverlay;

    @Nullable
    private DrawMenuOverlay drawMenuOverlay;

    /**
     * Non-null only while the picker is open; every close path clears it, so the next
     * onChangeColor builds a new one.
     */
    @Nullable
    private ColorPickerOverlay colorPickerOverlay;

    private Analytics analytics;

    @Nullable
    private AbstractOverlayManager textOverlay;

    @Nullable
    private AbstractOverlayManager imageOverlay;

    /**
     * Snapshot taken in onPaused so onResumed re-attaches the camera overlay only if it was
     * visible before the pause.
     */
    private boolean cameraOverlayWasAttached = false;

    /**
     * Last chosen drawing color, white by default; the canvas, draw menu and picker all start from
     * it.
     */
    private IntPreference colorPreference;

    /**
     * Fetched in startSession and used only by removeViewSafely.
     */
    private WindowManager windowManager;

    /**
     * Latch that lets only the first error of this service instance post a notification.
     */
    private boolean errorReported = false;

    /**
     * Reaches the service only while it is registered on EventBus: onStartCommand registers it,
     * while stopAndOpenGallery and onDestroy unregister it.
     */
    public static void stopRecording() {
        EventBus.getDefault().post(new StopRecordingEvent());
    }

    /**
     * The intent has no action, so onStartCommand routes it to startSession; the extra keys must
     * match the ones read there.
     */
    public static Intent newIntent(Context context, int resultCode, Intent data) {
        Intent intent = new Intent(context, TelecineService.class);
        intent.putExtra("result-code", resultCode);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = AnalyticsFactory.create(this);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        colorPreference = new IntPreference(sharedPreferences, "selected_color", Color.WHITE);
    }

    /**
     * @param intent is null when service restarts by itself
     */
    @Override
    @RequiresApi(api=21)
    public int onStartCommand(@Nullable final Intent intent, int flags, int startId) {
        // Without an intent there is no result code or data to start a session from, so the
        // service ends at once.
        if (intent == null) {
            stopSelf();
        }

        else {
            // Registration is checked so repeated start intents do not register this subscriber
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            if (STOP.equals(intent.getAction())) {
                this.stopRecordingWithNotice();
            }

            else if (PAUSE.equals(intent.getAction())) {
                // The pause runs on a background thread, so the analytics event is logged before
                // the pause has finished.
                this.pauseRecorderAsync();
                if (analytics != null) {
                    analytics.logEvent("pause_recording");
                }
            }

            else if (RESUME.equals(intent.getAction())) {
                this.resumeRecorderAsync();
                if (analytics != null) {
                    analytics.logEvent("resume_recording");
                }
            }

            else if (TOGGLE_DRAW.equals(intent.getAction())) {
                this.toggleDrawMenu();
            }


            else if (TOGGLE_CAMERA.equals(intent.getAction())) {
                // The injected fields stay null until a session starts, so a camera toggle that
                // arrives before that only logs the null dependencies.
                if (cameraViewWrapper != null) {
                    // The first toggle creates and attaches the overlay; later toggles flip its
                    // attached state.
                    if (cameraOverlay == null) {
                        cameraOverlay = new CameraOverlayManager(this,
                            windowViewManager,
                            miscNotificationFactory,
                            cameraViewWrapper,
                            cameraSettings);
                        cameraOverlay.attach();
                    }
                    else {
                        setOverlayAttached(cameraOverlay, !cameraOverlay.isAttached());
                    }
                }

                else {
                    Timber.e(new RuntimeException("cameraViewWrapper=" + cameraViewWrapper
                        + " windowViewManager=" + windowViewManager
                        + " notificationFactory=" + miscNotificationFactory
                        + " cameraSettings=" + cameraSettings));
                }
            }

            else if (TOGGLE_TEXT.equals(intent.getAction())) {
                // Same pattern as the camera toggle: create and attach once, then flip attachment
                // on each later toggle.
                if (textSettings != null) {
                    if (textOverlay == null) {
                        textOverlay = new TextOverlay(this,
                            windowViewManager,
                            miscNotificationFactory,
                            textSettings);
                        textOverlay.attach();
                    }

                    else {
                        setOverlayAttached(textOverlay, !textOverlay.isAttached());
                    }
                }

                else {
                    Timber.e(new RuntimeException("textSettings=" + textSettings
                        + " windowViewManager=" + windowViewManager
                        + " notificationFactory=" + miscNotificationFactory));
                }
            }

            else if (TOGGLE_IMAGE.equals(intent.getAction())) {
                // Same create-once, then toggle pattern for the image overlay.
                if (imageSettings != null) {
                    if (imageOverlay == null) {
                        imageOverlay = new ImageOverlay(this,
                            windowViewManager,
                            miscNotificationFactory,
                            imageSettings);
                        imageOverlay.attach();
                    }

                    else {
                        setOverlayAttached(imageOverlay, !imageOverlay.isAttached());
                    }
                }

                else {
                    Timber.e(new RuntimeException("imageSettings=" + imageSettings
                        + " windowViewManager=" + windowViewManager
                        + " notificationFactory=" + miscNotificationFactory));
                }
            }

            else {
                // The injected recorder is null until startSession runs, so a plain start intent
                // begins a session only once; later ones are ignored until its end stops the service.
                if (recorder == null) {
                    // A missing result-code extra reads as 0, which startSession rejects by
                    // throwing.
                    startSession(intent.getIntExtra("result-code", 0), intent.getParcelableExtra("data"));
                }
            }
        }

        // The system will not recreate the service on its own after a kill, and the null-intent
        // branch above ends any restart that does arrive without data.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the notification and timers first, then the recorder under the same
        // lock the background tasks use, so a pending prepare, pause or resume cannot run against
        // a released recorder.
        stopForeground(true);
        releaseStopTimer();
        removeCountdownTimer();
        synchronized (this) {
            if (recorder != null) {
                // Stopped without telling the service, so a finished recording is not scanned and
                // announced a second time.
                recorder.setListener(null);
                // Stopped before release, then the field is cleared so later callbacks and async
                // tasks see no session.
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        }

        EventBus.getDefault().unregister(this);
        unregisterScreenOffReceiver();

        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }

        // Null fields and failing detaches are absorbed by setOverlayAttached, so one broken
        // overlay does not keep the rest on screen.
        removeViewSafely(magicButton);
        setOverlayAttached(imageOverlay, false);
        setOverlayAttached(textOverlay, false);
        setOverlayAttached(cameraOverlay, false);
        setOverlayAttached(durationOverlay, false);
        setOverlayAttached(canvasOverlay, false);
        setOverlayAttached(drawMenuOverlay, false);
        setOverlayAttached(colorPickerOverlay, false);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        // Only started through intents; binding is refused.
        throw new AssertionError("Not supported.");
    }

    /**
     * Delivered on the main thread; it stops the recorder without the stopping notification, and
     * the outcome still arrives through onStopped or onStopFailed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRecordingEvent(StopRecordingEvent event) {
        if (recorder != null) {
            recorder.stop();
        }
    }

    /**
     * Called from the shake detector.
     */
    @Override
    public void hearShake() {
        // The detector is stopped first so further shakes do not issue more stop calls.
        if (recorder != null) {
            assert shakeDetector != null;
            shakeDetector.stop();
            recorder.stop();
        }
    }

    @Override
    public void onStopTimerFinish() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    @Override
    @RequiresApi(api=21)
    public void onStarted() {
        // Switches to the notification for the running state; the stop triggers below are armed
        // only now, so the countdown and the prepare phase do not count toward the stop timer.
        startForeground(RECORDER_FOREGROUND_ID,
            recorderNotificationFactory.createRecorderActionsNotification(true));

        if (recorderSettings.stopSettings().stopOnPowerOff()) {
            registerScreenOffReceiver();
        }

        if (stopTimer != null) {
            stopTimer.start();
        }

        if (shakeDetector != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            shakeDetector.start(sensorManager);
        }

        if (magicButton != null) {
            windowViewManager.addView(magicButton, MagicButtonView.createLayoutParams(this));
        }

        // Ignored when the duration setting left the overlay null.
        setOverlayAttached(durationOverlay, true);
    }

    @Override
    @RequiresApi(api=21)
    public void onStopped() {
        // A normal stop leaves a finished file, so it is scanned and announced.
        stopAndOpenGallery(true);
    }

    private void stopAndOpenGallery(boolean addToGallery) {
        // The session is over, finished or failed: a later stop request (the screenshot service
        // posts one when it starts again) must not stop, scan and announce it a second time.
        EventBus.getDefault().unregister(this);
        if (addToGallery) {
            startForeground(RECORDER_FOREGROUND_ID,
                recorderNotificationFactory.createRecordServiceAddingToGalleryNotification(this));
            // The scan result arrives in onScanCompleted, which posts the saved notification; once
            // it is posted the service stops itself.
            scanOutputFile();
        }

        else {
            // Nothing to announce, so the service ends now and the next Record starts a new one.
            stopSelf();
        }

        // Runs whether or not the file is added; starting an activity from a service context needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent startActivityIntent = startServiceIntentFactory.startIfEnabled(this)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startActivityIntent);
    }

    @Override
    public void onPrepared() {
        // Prepare and start are separate: prepare runs from startRecorderAsync or the countdown
        // callback, and start follows only once the recorder reports it is ready.
        recorder.start();
    }

    @Override
    @RequiresApi(api=21)
    public void onPaused() {
        // Shows the notification for the paused state so its actions match.
        startForeground(
            RECORDER_FOREGROUND_ID,
            recorderNotificationFactory.createRecorderActionsNotification(false)
        );

        if (stopTimer != null) {
            stopTimer.pause();
        }

        // The camera overlay is detached while paused and re-attached in onResumed if it was shown.
        cameraOverlayWasAttached = cameraOverlay != null && cameraOverlay.isAttached();
        setOverlayAttached(cameraOverlay, false);

        if (durationOverlay != null) {
            durationOverlay.pauseTimer();
        }
    }

    /**
     * paused --> running
     */
    @Override
    @RequiresApi(api=21)
    public void onResumed() {
        // Restores the running-state notification and resumes everything onPaused halted.
        startForeground(
            RECORDER_FOREGROUND_ID,
            recorderNotificationFactory.createRecorderActionsNotification(true)
        );

        if (stopTimer != null) {
            stopTimer.resume();
        }

        if (cameraOverlayWasAttached) {
            setOverlayAttached(cameraOverlay, true);
        }

        if (durationOverlay != null) {
            durationOverlay.resumeTimer();
        }
    }

    @Override
    public void onClose() {
        // At least one draw overlay is open when its menu sends close, so the toggle takes the
        // closing branch and removes canvas, menu and picker together.
        toggleDrawMenu();
    }

    @Override
    public void onUndo() {
        // Undo and redo act only on an open canvas; otherwise they only log.
        if (canvasOverlay != null) {
            canvasOverlay.undo();
        }

        else {
            Timber.e("canvas view is null");
        }
    }

    @Override
    public void onRedo() {
        if (canvasOverlay != null) {
            canvasOverlay.redo();
        }

        else {
            Timber.e("canvas view is null");
        }
    }

    @Override
    public void onChangeColor() {
        // Works as a toggle: pressing change color while the picker is open closes it; otherwise a
        // picker opens with the saved color preselected.
        if (colorPickerOverlay != null) {
            setOverlayAttached(colorPickerOverlay, false);
            colorPickerOverlay = null;
        }

        else {
            colorPickerOverlay = new ColorPickerOverlay(this,
                windowViewManager,
                miscNotificationFactory,
                colorPreference.get(), this);
            setOverlayAttached(colorPickerOverlay, true);
        }
    }

    /**
     * dispatched after color selection is made
     * <p>
     * Set the color on the canvas and save is as a preference.
     */
    @Override
    public void onColorSelected(@ColorInt int color) {
        setOverlayAttached(colorPickerOverlay, false);
        colorPickerOverlay = null;

        if (canvasOverlay != null) {
            canvasOverlay.setColor(color);
        }

        if (drawMenuOverlay != null) {
            drawMenuOverlay.setColor(color);
        }

        // Saved so the next canvas, menu or picker opens with the same color.
        colorPreference.set(color);
    }

    @Override
    public void onCancelled() {
        setOverlayAttached(colorPickerOverlay, false);
        colorPickerOverlay = null;
    }

    /**
     * Marker event with no data; being private, only stopRecording can post it.
     */
    private static class StopRecordingEvent {
    }

    @Override
    @RequiresApi(api=21)
    public void onError(Throwable e) {
        // The first error picks between two notification variants: the unstable-pause one when
        // pause recording is enabled, else the generic error; a null notification posts nothing.
        if (!errorReported) {
            errorReported = true;
            Notification notification;

            if (recorderSettings.videoSettings().pauseRecording()) {
                notification = recorderNotificationFactory.createUnstablePauseRecorderNotification(this);
            }

            else {
                notification = recorderNotificationFactory.createRecorderErrorNotification(this);
            }

            if (notification != null) {
                NotificationManagerCompat.from(this).notify(RECORD_ERROR_ID, notification);
            }
        }
    }

    @Override
    @RequiresApi(api=21)
    public void onStartFailed(Throwable e) {
        // A failed start leaves no finished file, so nothing is scanned and the service stops at
        // once.
        onError(e);
        stopAndOpenGallery(false);
    }

    @Override
    @RequiresApi(api=21)
    public void onStopFailed(Throwable e) {
        // The only failure path that still scans and announces the output file.
        onError(e);
        stopAndOpenGallery(true);
    }

    @Override
    @RequiresApi(api=21)
    public void onPrepareFailed(Throwable e) {
        // Prepare, pause and resume failures all end the session without a gallery scan.
        onError(e);
        stopAndOpenGallery(false);
    }

    @Override
    @RequiresApi(api=21)
    public void onPauseFailed(Throwable e) {
        onError(e);
        stopAndOpenGallery(false);
    }

    @Override
    @RequiresApi(api=21)
    public void onResumeFailed(Throwable e) {
        onError(e);
        stopAndOpenGallery(false);
    }

    /**
     * Called when the file scan is finished to notify the user that the file is ready,
     * and can be previewed.
     */
    @Override
    @RequiresApi(api=21)
    public void onScanCompleted(String path, Uri uri) {
        // The path is not used; the content uri goes into the saved notification, whose posting
        // calls onNotificationPosted through the listener set in startSession.
        recorderNotificationFactory.showRecordingSavedNotification(this, uri);
    }

    @Override
    public void onNotificationPosted() {
        Timber.d("notification posted, stopping service");
        // The last step of a successful session: the service ends only after the saved
        // notification is posted.
        stopSelf();
    }

    @RequiresApi(api=21)
    private void stopRecordingWithNotice() {
        if (recorder != null) {
            startForeground(RECORDER_FOREGROUND_ID,
                recorderNotificationFactory.createRecordServiceStoppingNotification(this));
            recorder.stop();
            analytics.logEvent("stop_recording");
        }
    }

    private void scanOutputFile() {
        String outputFile = recorder.getConfiguration().getOutputFile();

        try {
            // A null mime-type array lets the scanner infer the type from the file extension;
            // failures are only logged.
            MediaScannerConnection.scanFile(this, new String[]{outputFile}, null, this);
        }
        catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Removing a view that is not attached makes WindowManager throw IllegalArgumentException, so
     * that case is logged at debug level and any other failure at error level.
     */
    private void removeViewSafely(View view) {
        if (view != null) {
            try {
                windowManager.removeView(view);
            }
            catch (IllegalArgumentException e) {
                Timber.d(e, "failed to remove view from window manager");
            }
            catch (Exception e) {
                Timber.e(e, "failed to remove view from window manager");
            }
        }
    }

    /**
     * Open means either draw overlay exists, and then all three draw overlays are closed and
     * cleared; otherwise the canvas and menu are both created from the saved color.
     */
    private void toggleDrawMenu() {
        if (canvasOverlay != null || drawMenuOverlay != null) {
            setOverlayAttached(canvasOverlay, false);
            canvasOverlay = null;

            setOverlayAttached(drawMenuOverlay, false);
            drawMenuOverlay = null;

            setOverlayAttached(colorPickerOverlay, false);
            colorPickerOverlay = null;
        }

        else {
            canvasOverlay = new CanvasOverlay(this,
                windowViewManager,
                miscNotificationFactory,
                colorPreference.get());
            setOverlayAttached(canvasOverlay, true);

            drawMenuOverlay = new DrawMenuOverlay(this,
                windowViewManager,
                miscNotificationFactory,
                colorPreference.get(),
                this);
            setOverlayAttached(drawMenuOverlay, true);
        }
    }

    /**
     * Accepts null and catches attach or detach failures, so callers can pass overlay fields that
     * were never created.
     */
    private void setOverlayAttached(OverlayManager overlayManager,
                                    boolean attach) {
        if (overlayManager != null) {
            try {
                if (attach) {
                    overlayManager.attach();
                }

                else {
                    overlayManager.detach();
                }

            }
            catch (Exception e) {
                Timber.e(e, "failed to %s overlay", attach ? "attach" : "detach");
            }
        }
    }

    private void releaseStopTimer() {
        if (stopTimer != null) {
            stopTimer.stop();
            stopTimer = null;
        }
    }

    /**
     * The receiver unregisters itself before stopping, so one screen-off event stops the recording
     * at most once.
     */
    private void registerScreenOffReceiver() {
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unregisterScreenOffReceiver();
                if (TelecineService.this.recorder != null) {
                    TelecineService.this.recorder.stop();
                }
            }
        };

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }

    private void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startSession(int resultCode, Intent data) {
        // An invalid start throws out of onStartCommand before anything is set up.
        if (resultCode == 0 || data == null) {
            throw new IllegalStateException("Result code or data missing.");
        }

        // from this point on, recorder is available.
        AppComponentFactory.create(this).inject(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Timber.d("Starting recording session with configuration=%s", recorder.getConfiguration());

        // The listener must be set before any notification goes up, or onNotificationPosted would
        // never stop the service.
        recorderNotificationFactory.setListener(this);
        startForeground(
            RECORDER_FOREGROUND_ID,
            recorderNotificationFactory.createRecordServiceRunningNotification(this)
        );

        // Only constructed here; onStarted attaches it once recording is live.
        if (recorderSettings.showRecordingDuration()) {
            durationOverlay = new RecordingDurationOverlay(this, windowViewManager, miscNotificationFactory);
        }

        StopRecorderSettings stopSettings = recorderSettings.stopSettings();

        if (stopSettings.stopOnShake()) {
            shakeDetector = new ShakeDetector(this);
            shakeDetector.setSensitivity(stopSettings.shakeSensitivity());
        }

        if (stopSettings.stopOnTimerExpiration()) {
            // Counts down stopTimerSecs and calls onStopTimerFinish; it is started only in
            // onStarted.
            stopTimer = new StopTimer(stopSettings.stopTimerSecs(), this, this);
        }

        // The listener is set before prepare so every recorder callback reaches this service.
        recorder.setListener(this);
        recorder.setData(data);
        recorder.setResultCode(resultCode);

        if (recorderSettings.showMagicButton()) {
            // Double tap stops; single tap pauses or resumes according to isRunning, running on
            // the calling thread rather than through the async helpers.
            magicButton = MagicButtonView.create(this,
                new MagicButtonView.MagicButtonListener() {
                    @Override
                    public void onDoubleTap() {
                        if (recorder != null) {
                            recorder.stop();
                        }
                    }

                    @Override
                    public void onSingleTap() {
                        if (recorder != null) {
                            if (recorder.isRunning()) {
                                recorder.pause();
                            }

                            else {
                                recorder.resume();
                            }
                        }
                    }
                },
                recorderSettings.showMagicButtonBorder(),
                recorderSettings.videoSettings().pauseRecording()
            );
        }

        // Without overlay permission no countdown can be shown, so recording is prepared at once.
        if (recorderSettings.showCountdown()) {
            boolean timerIsShown = showCountdownTimer();

            if (!timerIsShown) {
                startRecorderAsync();
            }
        }

        else {
            startRecorderAsync();
        }
    }

    /**
     * Prepares the recorder on a background thread.
     */
    private void startRecorderAsync() {
        // The recorder is checked again inside the lock because onDestroy can clear it between
        // scheduling and running.
        if (recorder != null) {
            Task.callInBackground(() -> {
                synchronized (TelecineService.this) {
                    if (recorder != null) {
                        recorder.prepare();
                    }
                }

                return null;
            });
        }
    }

    /**
     * Same check, lock and recheck pattern as startRecorderAsync, for pause.
     */
    private void pauseRecorderAsync() {
        if (recorder != null) {
            Task.callInBackground(() -> {
                synchronized (TelecineService.this) {
                    if (recorder != null) {
                        recorder.pause();
                    }
                }

                return null;
            });
        }
    }

    /**
     * Same pattern for resume.
     */
    private void resumeRecorderAsync() {
        if (recorder != null) {
            Task.callInBackground(() -> {
                synchronized (TelecineService.this) {
                    if (recorder != null) {
                        recorder.resume();
                    }
                }
                return null;
            });
        }
    }

    /**
     * Returns true only when the countdown view was added; when the countdown ends the callback
     * removes it and calls prepare directly, or stops the service if the session is already gone.
     */
    private boolean showCountdownTimer() {
        boolean ret = false;
        if (checkOverlayPermission()) {
            countdownView = CountdownView.create(this, () -> {
                removeCountdownTimer();
                Timber.d("timer view is removed, recorder=%s", recorder);

                if (recorder != null) {
                    recorder.prepare();
                }

                else {
                    stopSelf();
                    Timber.d("Stopping service recorder is null");
                }
            }, recorderSettings.countdownSecs());

            WindowManager.LayoutParams params = CountdownView.createLayoutParams(this);
            windowViewManager.addView(countdownView, params);
            Timber.d("added timer to view");

            countdownView.startCountdown();

            Timber.i("Timer started");

            ret = true;
        }

        return ret;
    }

    /**
     * Posts a notification asking for the overlay permission when it is missing; the fixed id
     * makes repeat prompts replace one another.
     */
    private boolean checkOverlayPermission() {
        boolean ret;

        if (!PermissionUtils.canDrawOverlays(this)) {
            Notification notification = miscNotificationFactory.createMissingOverlayPermissionNotification();
            NotificationManagerCompat.from(this).notify(MISSING_OVERLAY_PERMISSION_ID, notification);
            ret = false;
        }

        else {
            ret = true;
        }

        return ret;
    }

    /**
     * Runs from the countdown callback and from onDestroy; a null field means nothing is shown and
     * is only logged.
     */
    private void removeCountdownTimer() {
        if (countdownView != null) {
            countdownView.setListener(null);
            removeViewSafely(countdownView);
            countdownView = null;
        }
        else {
            Timber.d("Could not remove timer view is null");
        }
    }
}
