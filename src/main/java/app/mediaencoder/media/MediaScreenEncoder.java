package app.mediaencoder.media;

import android.annotation.TargetApi;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Surface;

import java.io.IOException;

/**
 * Encodes the screen: a virtual display of the MediaProjection draws into the encoder's input
 * surface while recording.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaScreenEncoder extends VideoSurfaceEncoder {
    private static final String MIME_TYPE = "video/avc";

    private final MediaProjection projection;
    private final int density;
    private final int bitRate;
    private final int frameRate;

    @Nullable
    private Surface surface;
    @Nullable
    private VirtualDisplay virtualDisplay;

    public MediaScreenEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener,
                              MediaProjection projection, int width, int height, int density,
                              int bitRate, int frameRate) {
        super(muxer, listener, width, height);
        this.projection = projection;
        this.density = density;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        // Newer platforms refuse a virtual display from a projection without a callback.
        projection.registerCallback(new MediaProjection.Callback() {
        }, new Handler(Looper.getMainLooper()));
    }

    @Override
    void prepare() throws IOException {
        surface = prepareEncoder(MIME_TYPE, frameRate, bitRate);
        listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        virtualDisplay = projection.createVirtualDisplay("MediaScreenEncoder", width, height,
                density, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION, surface, null, null);
    }

    /**
     * Asks for a key frame, so the first frame written after the pause can be decoded alone.
     */
    @Override
    void resumeRecording() {
        super.resumeRecording();
        final MediaCodec codec = mediaCodec;
        if (codec != null) {
            final Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            codec.setParameters(params);
        }
    }

    /**
     * Ends the capture too, as the recording is over.
     */
    @Override
    void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        projection.stop();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.release();
    }
}
