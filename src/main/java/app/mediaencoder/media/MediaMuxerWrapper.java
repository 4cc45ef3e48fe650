package app.mediaencoder.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Writes the tracks of its encoders into one MP4 file. The muxer starts when every encoder has
 * added its track, and stopRecording returns once the file is complete.
 */
public class MediaMuxerWrapper {

    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>(2);

    @Nullable
    private MediaMuxer muxer;
    private int tracksReady;
    private boolean started;

    public MediaMuxerWrapper(String outputPath) {
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    /**
     * Opens the output file and prepares every encoder; may run again after a stop.
     */
    public void prepare() throws IOException {
        synchronized (this) {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            tracksReady = 0;
            started = false;
        }
        try {
            for (MediaEncoder encoder : encoders) {
                encoder.prepare();
            }
        } catch (IOException e) {
            synchronized (this) {
                if (muxer != null) {
                    muxer.release();
                    muxer = null;
                }
            }
            throw e;
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() throws InterruptedException {
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
        synchronized (this) {
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                } finally {
                    muxer.release();
                    muxer = null;
                    started = false;
                    notifyAll();
                }
            }
        }
        Timber.d("recording written to %s", outputPath);
    }

    public void pauseRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.pauseRecording();
        }
    }

    public void resumeRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.resumeRecording();
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (started || muxer == null) {
            throw new IllegalStateException("muxer already started or not prepared");
        }
        return muxer.addTrack(format);
    }

    /**
     * Called by each encoder once its track is added; returns whether the muxer has started.
     */
    synchronized boolean start() {
        tracksReady++;
        if (muxer != null && tracksReady == encoders.size()) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    /**
     * Waits a little for the other encoders to add their tracks.
     */
    synchronized boolean awaitStarted() throws InterruptedException {
        if (!started) {
            wait(100);
        }
        return started;
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started && muxer != null) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }
}
