/*
 * Screen recorder that writes to a single muxer, fed by a screen encoder and, when audio is
 * enabled, an audio encoder. prepareRecording builds the muxer and its encoders once on first use,
 * then prepares the muxer. The start, pause, resume and stop calls are forwarded to that muxer.
 * The projection result code and data, the context, the configuration and reportError come from
 * BaseRecorder. Encoder errors from either listener are passed to reportError; prepared and
 * stopped events are only logged.
 */
package com.tools.screenshot.recorder;

import app.mediaencoder.media.MediaAudioEncoder;
import app.mediaencoder.media.MediaEncoder;
import app.mediaencoder.media.MediaMuxerWrapper;
import app.mediaencoder.media.MediaScreenEncoder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;

import timber.log.Timber;

public class MediaMuxerScreenRecorder extends BaseRecorder {

    public static final int NOTIFICATION_ID = 34241;

    /**
     * Stays null until the first prepareRecording; once built it is reused by every later prepare.
     */
    @Nullable
    private MediaMuxerWrapper muxer;

    MediaMuxerScreenRecorder(@NonNull Context context, @NonNull Configuration configuration) {
        super(context, configuration);
    }

    @Override
    public void release() {
    }

    @Override
    void startRecording() throws Exception {
        assert muxer != null;
        muxer.startRecording();
    }

    @Override
    void stopRecording() throws Exception {
        // Stop tolerates a recorder that was never prepared and then does nothing.
        if (muxer != null) {
            muxer.stopRecording();
        }
    }

    @Override
    void prepareRecording() throws Exception {
        prepareMuxer();
    }

    @Override
    void pauseRecording() throws Exception {
        assert muxer != null;
        muxer.pauseRecording();
    }

    @Override
    void resumeRecording() throws Exception {
        assert muxer != null;
        muxer.resumeRecording();
    }

    /**
     * IOException from building the encoders propagates as is, while an IOException from prepare
     * is wrapped in RuntimeException.
     */
    private void prepareMuxer() throws IOException {
        if (muxer == null) {
            setupEncoders();
            Timber.d("init done");
        }
        try {
            muxer.prepare();
            Timber.d("media muxer wrapper prepared");
        } catch (IOException e) {
            throw new RuntimeException("failed to prepare media muxer wrapper", e);
        }
    }

    @SuppressLint("DefaultLocale")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEncoders() throws IOException {
        // The muxer writes to the configuration's current output file path, read once here when
        // the muxer is created.
        muxer = new MediaMuxerWrapper(configuration.getOutputFile());
        MediaProjectionManager manager =
                (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager == null) {
            throw new RuntimeException("MediaProjectionManager is null");
        }
        // resultCode and data are the inherited values from the screen-capture permission result;
        // a refused or stale result yields null and stops setup here.
        MediaProjection mediaProjection = manager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            throw new RuntimeException(
                    String.format("projection is null for resultCode=%d data=%s", resultCode, data));
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            throw new RuntimeException("WindowManager is null");
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        // for screen recording
        MediaEncoder.MediaEncoderListener mediaEncoderListener =
                new MediaEncoder.MediaEncoderListener() {
                    @Override
                    public void onPrepared(MediaEncoder encoder) {
                        Timber.d("media screen recorder prepared");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Screen encoder failures go through the recorder's shared error
                        // reporting.
                        reportError(t);
                    }

                    @Override
                    public void onStopped(MediaEncoder encoder) {
                        Timber.d("media screen recorder stopped");
                    }
                };
        // The encoder is given the muxer and is not stored in a field; the muxer is the only
        // reference this class keeps.
        new MediaScreenEncoder(muxer,
                mediaEncoderListener,
                mediaProjection,
                configuration.getWidth(),
                configuration.getHeight(),
                configuration.getDensity(),
                configuration.getVideoEncodingBitRate(),
                configuration.getFrameRate());
        // for audio recording
        if (configuration.isRecordAudio()) {
            MediaEncoder.MediaEncoderListener audioEncoderListener =
                    new MediaEncoder.MediaEncoderListener() {

                        @Override
                        public void onPrepared(MediaEncoder encoder) {
                            Timber.d("media audio encoder prepared");
                        }

                        @Override
                        public void onError(Throwable t) {
                            reportError(t);
                        }

                        @Override
                        public void onStopped(MediaEncoder encoder) {
                            Timber.d("media audio encoder stopped");
                        }
                    };
            new MediaAudioEncoder(muxer, audioEncoderListener);
        }
    }
}
