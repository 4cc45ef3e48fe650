/*
 * Applies the user's screenshot settings once a capture has produced an image file. If the file
 * already sits under the configured save location, feedback runs at once. Otherwise the media
 * scanner scans the file first, and then the file is moved in the background into a newly
 * generated file. If the move does not report success, the original path is kept.
 * onScreenshotSaved then gives the configured feedback: an optional vibration, followed by either
 * a saved notification in silent mode or a click sound, an optional toast and the image viewer.
 * Toasts go through a main-looper Handler because this feedback can be reached from the scan
 * callback or the task continuation.
 */
package com.tools.screenshot.helpers;

import ab.utils.SafeVibrator;
import ab.utils.TaskUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.support.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SoundUtils;
import com.tools.screenshot.utils.ToastUtils;
import com.tools.screenshot.viewer.image.ImageSliderIntentFactory;

import java.io.File;
import java.util.concurrent.Callable;

import timber.log.Timber;

public class SettingsApplier {
    private final Context appContext;
    private final Handler handler;
    private final ScreenshotNotificationFactory notificationFactory;
    private final ScreenshotSettings screenshotSettings;
    private final FileGenerator fileGenerator;

    private final SafeVibrator vibrator;
    private final DomainModel domainModel;

    private final ImageSliderIntentFactory imageSliderIntentFactory;

    SettingsApplier(@NonNull Context context,
                    @NonNull FileGenerator fileGenerator,
                    @NonNull ScreenshotSettings screenshotSettings,
                    @NonNull ScreenshotNotificationFactory notificationProvider,
                    @NonNull ImageSliderIntentFactory imageSliderIntentFactory,
                    @NonNull DomainModel domainModel,
                    @NonNull SafeVibrator safeVibrator) {
        // The application context is stored so this object does not keep the caller's context
        // alive.
        this.appContext = context.getApplicationContext();
        this.fileGenerator = fileGenerator;
        this.screenshotSettings = screenshotSettings;
        this.notificationFactory = notificationProvider;
        this.imageSliderIntentFactory = imageSliderIntentFactory;
        this.vibrator = safeVibrator;
        this.domainModel = domainModel;
        // Bound to the main looper, so anything posted here, such as the toast, runs on the UI
        // thread.
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Any exception, including the one thrown for a missing image, is only logged, so capture
     * failures never reach the caller.
     */
    public void apply(final Screenshoter.Screenshot screenshot) {
        try {
            processScreenshot(screenshot);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void processScreenshot(final Screenshoter.Screenshot screenshot) throws Exception {
        if (screenshot.image != null) {
            final File image = screenshot.image;
            // This is a plain prefix test on absolute paths. For example, with save location
            // /sdcard/Shots, the image /sdcard/Shots/a.png counts as already saved.
            if (image.getAbsolutePath().startsWith(screenshotSettings.saveLocation().getAbsolutePath())) {
                onScreenshotSaved(screenshot.trigger, screenshot.image);
            } else {
                // The image lies outside the save location: scan it, then move it into a generated file there

                MediaScannerConnection.scanFile(appContext, new String[]{image.getAbsolutePath()}, null, (path, uri) -> {
                    // The target file is generated only after the scan has completed, inside its
                    // callback.
                    final File imageFile = fileGenerator.generateImageFile();
                    Callable<Boolean> operation = () -> domainModel.move(image, imageFile);

                    Continuation<Boolean, Void> onFinish = t -> {
                        Boolean result = TaskUtils.getResult(t);
                        // A null result (the task failed or returned null) or false keeps the
                        // original file, so the feedback points at the path that still holds the
                        // image.
                        final File outputFile = (result != null && result) ? imageFile : image;
                        onScreenshotSaved(screenshot.trigger, outputFile);
                        return null;
                    };

                    Task.callInBackground(operation)
                            .continueWith(onFinish);
                });
            }
        } else {
            // Reached when the screenshot carries no image file; apply logs it.
            throw new IllegalArgumentException("screenshot is null");
        }
    }

    private void onScreenshotSaved(final String trigger, final File image) {
        // A vibration failure is logged so that it cannot stop the sound, toast or viewer steps.
        if (screenshotSettings.vibrate()) {
            try {
                vibrator.vibrate(100);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Silent mode shows only the saved notification: no sound, no toast and no viewer.
        if (screenshotSettings.saveSilently()) {
            notificationFactory.showImageSavedNotification(image.getAbsolutePath());
        } else {
            try {
                playClickSound(trigger);
            } catch (Exception e) {
                Timber.e(e);
            }
            if (screenshotSettings.displayMessage()) {
                handler.post(() -> ToastUtils.showShortToast(appContext, R.string.screenshot_saved));
            }

            openImage(image);
        }
    }

    private void playClickSound(@NonNull final String trigger) {
        // No click is played when the trigger is "buttons_combo", even with sound enabled. Because
        // the comparison is a literal equals call, any other trigger value plays the click.
        if (screenshotSettings.playSound() && !"buttons_combo".equals(trigger)) {
            SoundUtils.playSound(appContext, R.raw.click);
        }
    }

    private void openImage(@NonNull final File image) {
        // NEW_TASK is required to start an activity from the application context. The CLEAR_TOP
        // and CLEAR_TASK flags start the viewer in a fresh task instead of stacking it.
        final Intent intent = imageSliderIntentFactory.openImage(appContext, image)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            appContext.startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
            // If the viewer cannot be started, the saved notification still gives the user a way
            // to reach the image.
            notificationFactory.showImageSavedNotification(image.getAbsolutePath());
        }
    }
}
