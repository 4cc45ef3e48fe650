package com.tools.screenshot.host;

import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Host stand-in for the device's recorder engine (Robolectric's records its settings but writes
 * nothing): it counts the frames posted into the recorder's surface and, on stop, writes them to
 * the output path the app set, as the device's encoder would write its file.
 */
@Implements(MediaRecorder.class)
public class ShadowHostMediaRecorder extends ShadowMediaRecorder {

    private int frames;

    @Implementation
    @Override
    protected Surface getSurface() {
        Surface surface = super.getSurface();
        SurfaceTexture texture = ReflectionHelpers.getField(this, "recordingSurfaceTexture");
        texture.setOnFrameAvailableListener(t -> frames++, new Handler(Looper.getMainLooper()));
        return surface;
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(("host recording, frames=" + frames).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getFrames() {
        return frames;
    }
}
