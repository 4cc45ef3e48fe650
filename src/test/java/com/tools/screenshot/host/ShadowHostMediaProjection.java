package com.tools.screenshot.host;

import android.app.Activity;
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
 * display posts one frame of what the screen shows (the resumed activity's window, or a plain
 * backdrop) into the consumer's surface, and stop() reports to the registered callbacks.
 */
@Implements(MediaProjection.class)
public class ShadowHostMediaProjection {

    /** The activity whose window stands for the screen; set by the start and the tests. */
    public static Activity screen;

    @RealObject
    private MediaProjection realProjection;

    private final List<MediaProjection.Callback> callbacks = new ArrayList<>();

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                  Surface surface, VirtualDisplay.Callback callback,
                                                  Handler handler) {
        if (surface != null && surface.isValid()) {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.DKGRAY);
            View window = screen == null ? null : screen.getWindow().getDecorView();
            if (window != null && window.getWidth() > 0) {
                canvas.scale(width / (float) window.getWidth(), height / (float) window.getHeight());
                window.draw(canvas);
            }
            surface.unlockCanvasAndPost(canvas);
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
