package com.tools.screenshot.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in for the screen behind a MediaProjection (Robolectric has no shadow): its virtual
 * display posts frames (one each 50 ms, while its surface lives) of what the screen shows (the
 * resumed activity's window, or a plain backdrop) into the consumer's surface, and stop() reports
 * to the registered callbacks.
 */
@Implements(MediaProjection.class)
public class ShadowHostMediaProjection {

    /** The activity whose window stands for the screen; set by the start and the tests. */
    public static Activity screen;

    private static final int FRAMES = 20;

    @RealObject
    private MediaProjection realProjection;

    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();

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
            // As a device's display does, a new frame follows every refresh while the surface lives.
            Thread frames = new Thread(() -> {
                for (int i = 0; i < FRAMES && surface.isValid(); i++) {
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
        for (MediaProjection.Callback callback : new ArrayList<>(callbacks)) {
            callback.onStop();
        }
    }
}
