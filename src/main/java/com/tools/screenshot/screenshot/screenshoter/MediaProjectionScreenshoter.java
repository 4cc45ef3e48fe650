/*
 * Takes one screenshot through a media projection. Each capture builds a projection from the
 * stored consent result, an ImageReader sized to the real screen, and a virtual display that
 * mirrors into that reader. Frames go to ImageSaver on a dedicated handler thread, and its
 * onImageSaved callback leads to onScreenshotTaken, which tears all three down and clears the
 * capturing flag. While that flag is set, further requests are dropped. destroy releases anything
 * still open and quits the handler thread, which is never restarted.
 */
package com.tools.screenshot.screenshot.screenshoter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.notification.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import ab.utils.ObjectUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP) //API >= 21
public class MediaProjectionScreenshoter extends AbstractScreenshoter implements ImageSaver.ImageSavedCallback {

    private final Context context;
    private final ImageSaver saver;

    /**
     * Set from takeScreenshot until the finally block in onScreenshotTaken, so overlapping
     * captures are refused.
     */
    private final AtomicBoolean capturing = new AtomicBoolean(false);
    /**
     * Reused for every capture and refreshed from the display before the saver, reader and virtual
     * display are sized.
     */
    private final Point screenSize = new Point();
    /**
     * Bound to handlerThread's looper, so ImageReader callbacks run there rather than on the
     * caller's thread.
     */
    private final Handler handler;
    private final HandlerThread handlerThread;
    private final ScreenshotNotificationFactory notificationFactory;

    /**
     * Consent result copied in by takeScreenshot and read by createProjection.
     */
    private Intent resultData;
    private int resultCode;
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;

    MediaProjectionScreenshoter(Context context, DomainModel domainModel, FileGenerator fileGenerator
            , ScreenshotNotificationFactory notificationFactory, SharedPreferences preferences) {
        super(fileGenerator);
        this.context = context;
        this.notificationFactory = notificationFactory;
        // The saver calls back into this instance through onImageSaved, with a null file allowed.
        saver = new ImageSaver(context, domainModel, this, notificationFactory, 4, preferences);
        // Started in the constructor so the handler exists before any capture.
        handlerThread = new HandlerThread(MediaProjectionScreenshoter.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    @DebugLog
    public void takeScreenshot(@Nullable String trigger, @NonNull Intent resultData, int resultCode) {

        // only one capture at a time
        if (capturing.get()) {
            Timber.d("skipping taking screenshot, already running...");
            return;
        }

        // The consent result is stored before delegating because the capture steps read it.
        capturing.set(true);
        this.resultData = resultData;
        this.resultCode = resultCode;
        super.takeScreenshot(trigger);
    }

    // from image saver

    @Override
    public void onImageSaved(@Nullable File screenshot) {
        onScreenshotTaken(screenshot);
    }

    /**
     * Release errors are logged and swallowed, and finally clears the flag so the next
     * takeScreenshot is accepted.
     */
    @Override
    protected void onScreenshotTaken(File screenshot) {
        super.onScreenshotTaken(screenshot);
        try {
            releaseResources();

        } catch (Exception e) {
            Timber.e(e);
        } finally {
            capturing.set(false);
        }
    }

    /**
     * Order matters. The size feeds the saver and the reader, and both the projection and the
     * reader must exist before the virtual display that joins them.
     */
    @Override
    protected void takeScreenshot(File file) {
        updateScreenSize();
        createProjection(context, resultCode, resultData);
        createImageReader();
        startVirtualDisplay();
    }

    @Override
    public void destroy() {
        releaseResources();
        quitHandlerThread();
    }

    /**
     * The display is released first because it renders into the reader's surface, then the reader
     * is closed, then the projection stopped. Each step does nothing when its field is already
     * null, so repeated calls are no-ops.
     */
    private void releaseResources() {
        releaseVirtualDisplay();
        closeImageReader();
        stopProjection();
    }

    @DebugLog
    private void updateScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        assert wm != null;
        // getRealSize includes the system bars, so a 1080x1920 panel gives 1080x1920 even when the
        // app window is smaller.
        wm.getDefaultDisplay().getRealSize(screenSize);

        // reset the specs of image saver
        saver.reset(screenSize);
    }

    @DebugLog
    private void createProjection(Context context, int resultCode, Intent resultData) {
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assert manager != null;
        projection = manager.getMediaProjection(resultCode, resultData);
        // getMediaProjection returns null for a result code other than RESULT_OK. That case ends
        // the capture with an IllegalStateException that propagates out of takeScreenshot(File).
        if (projection == null) {
            throw new IllegalStateException(String.format("media projection is null for result=%d data=%s", resultCode, ObjectUtils.getString(resultData)));
        }
    }

    private void stopProjection() {
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    @DebugLog
    private void createImageReader() {
        // Full screen size in RGBA_8888 with up to four images buffered. Each available image goes
        // to saver on handler's thread.
        imageReader = ImageReader.newInstance(screenSize.x, screenSize.y, PixelFormat.RGBA_8888, 4);
        imageReader.setOnImageAvailableListener(saver, handler);
    }

    private void closeImageReader() {
        if (imageReader != null) {
            try {
                // Close failures are ignored and the field is cleared either way, so the next
                // capture creates a new reader.
                imageReader.close();
            } catch (Exception e) {
                //ignore
            }
            imageReader = null;
        }
    }

    private void quitHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    @DebugLog
    private void startVirtualDisplay() {

        try {
            // Uses the presentation flag and the screen density, and renders straight into
            // imageReader's surface, so createImageReader must run first.
            virtualDisplay = projection.createVirtualDisplay("MediaProjectionScreenshoter",
                    screenSize.x, screenSize.y,
                    context.getResources().getDisplayMetrics().densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                    imageReader.getSurface(), null, null);

        } catch (SecurityException e) {
            // Posts the notification built by notificationFactory, then rethrows so the capture
            // still fails.
            notificationFactory.notifyToRestartOnScreenshotSaveError();
            throw e;
        }
    }

    private void releaseVirtualDisplay() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
    }
}
