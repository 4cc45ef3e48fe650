package com.tools.screenshot.host;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;

/**
 * Host stand-in for the device's encoders (Robolectric's codec has no input surface): an AVC and
 * an AAC encoder in the codec list that pass their input through; an encoder's input surface
 * queues one input buffer for each frame posted into it until the end of input, which is queued as
 * an empty end-of-stream buffer. The microphone gives silence at about its real pace.
 */
@Implements(MediaCodec.class)
public class ShadowHostMediaCodec extends ShadowMediaCodec {

    private static final int BUFFER_SIZE = 8192;

    @RealObject
    private MediaCodec codec;

    private volatile boolean inputEnded;
    private volatile int frames;

    /** Puts the encoders into the codec list and the microphone in place; called by the tests. */
    public static void install() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("host.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                        .build())
                .build());
        CodecConfig passThrough = new CodecConfig(BUFFER_SIZE, BUFFER_SIZE, (in, out) -> out.put(in));
        addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, passThrough);
        addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                int size = Math.min(sizeInBytes, buffer.remaining());
                buffer.position(buffer.position() + size);
                return size;
            }
        });
    }

    @Implementation
    protected Surface createInputSurface() {
        SurfaceTexture texture = new SurfaceTexture(0);
        inputEnded = false;
        texture.setOnFrameAvailableListener(t -> {
            if (!inputEnded) {
                queue(("frame " + System.nanoTime()).getBytes(), 0);
                frames++;
            }
        }, new Handler(Looper.getMainLooper()));
        return new Surface(texture);
    }

    @Implementation
    protected void signalEndOfInputStream() {
        inputEnded = true;
        queue(new byte[0], MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    @Implementation
    protected void native_stop() {
        inputEnded = true;
    }

    @Implementation
    protected void native_release() {
        inputEnded = true;
    }

    /** The frames the input surface has taken so far. */
    public int getFrames() {
        return frames;
    }

    private void queue(byte[] data, int flags) {
        int index = codec.dequeueInputBuffer(100000);
        if (index >= 0) {
            codec.getInputBuffer(index).put(data);
            codec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, flags);
        }
    }
}
