package com.tools.screenshot.host;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the screen behind a MediaProjection (Robolectric has no shadow): its virtual
 * display posts frames (the first at once, then one each 50 ms) of what the screen shows (the
 * resumed activity's window, or a plain backdrop) into the consumer's surface while the surface
 * lives and the projection runs; stop() ends the displays and reports to the registered callbacks.
 * Displays left running by a test end with it (see {@link #stopDisplays()}).
 */
@Implements(MediaProjection.class)
public class ShadowHostMediaProjection {

    /** The activity whose window stands for the screen; set by the start and the tests. */
    public static Activity screen;

    private static final List<Thread> DISPLAYS = new ArrayList<>();

    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();
    private final List<Thread> displays = new ArrayList<>();

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                  Surface surface, VirtualDisplay.Callback callback,
                                                  Handler handler) {
        if (surface != null && surface.isValid()) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(Color.DKGRAY);
            View window = screen == null ? null : screen.getWindow().getDecorView();
            if (window != null && window.getWidth() > 0) {
                canvas.scale(width / (float) window.getWidth(), height / (float) window.getHeight());
                window.draw(canvas);
            }
            // As a device's display does, a new frame follows every refresh while the surface lives;
            // a display of an earlier test's application is gone.
            Application app = RuntimeEnvironment.getApplication();
            Thread frames = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted() && surface.isValid()
                        && RuntimeEnvironment.getApplication() == app) {
                    try {
                        Canvas target = surface.lockCanvas(null);
                        target.drawBitmap(frame, 0, 0, null);
                        surface.unlockCanvasAndPost(target);
                        Thread.sleep(50);
                    } catch (Exception e) {
                        return;
                    }
                }
            }, "host-display");
            frames.setDaemon(true);
            synchronized (DISPLAYS) {
                DISPLAYS.add(frames);
                displays.add(frames);
            }
            frames.start();
        }
        return Shadow.newInstanceOf(VirtualDisplay.class);
    }

    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        callbacks.add(callback);
    }

    @Implementation
    protected void unregisterCallback(MediaProjection.Callback callback) {
        callbacks.remove(callback);
    }

    @Implementation
    protected void stop() {
        List<Thread> ended;
        synchronized (DISPLAYS) {
            ended = new ArrayList<>(displays);
            displays.clear();
        }
        end(ended);
        for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) {
            callback.onStop();
        }
    }

    /** Ends the displays still posting frames; called by Host.install before each test. */
    public static void stopDisplays() {
        List<Thread> ended;
        synchronized (DISPLAYS) {
            ended = new ArrayList<>(DISPLAYS);
            DISPLAYS.clear();
        }
        end(ended);
    }

    private static void end(List<Thread> threads) {
        for (Thread thread : threads) {
            thread.interrupt();
        }
        for (Thread thread : threads) {
            try {
                thread.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
