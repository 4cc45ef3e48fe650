package app.mediaencoder.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Encodes the microphone to AAC. A thread of its own reads the AudioRecord and queues the samples
 * into the codec; samples read while paused are dropped.
 */
public class MediaAudioEncoder extends MediaEncoder {
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    private static final int SAMPLES_PER_FRAME = 1024;

    @Nullable
    private Thread audioThread;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        trackIndex = -1;
        isEOS = false;
        muxerStarted = false;
        final MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        audioThread = new Thread(this::recordAudio, "AudioThread");
        audioThread.start();
    }

    /**
     * The audio thread sends the end of input itself once it sees the stop request.
     */
    @Override
    protected void signalEndOfInputStream() {
        isEOS = true;
    }

    @Override
    void release() {
        if (audioThread != null) {
            try {
                audioThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            audioThread = null;
        }
        super.release();
    }

    private void recordAudio() {
        final int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final int frameBytes = SAMPLES_PER_FRAME * 2;
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minSize, frameBytes * 4));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("failed to initialize AudioRecord");
            }
            audioRecord.startRecording();
            final ByteBuffer buffer = ByteBuffer.allocateDirect(frameBytes);
            while (isCapturing && !requestStop) {
                buffer.clear();
                final int read = audioRecord.read(buffer, frameBytes);
                if (read > 0 && !paused) {
                    buffer.position(read);
                    buffer.flip();
                    encode(buffer, read, nowUs());
                }
            }
            audioRecord.stop();
        } catch (Exception e) {
            Timber.e(e, "audio recording failed");
            listener.onError(e);
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
            encode(null, 0, nowUs());
        }
    }
}
