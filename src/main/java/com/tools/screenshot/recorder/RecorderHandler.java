/*
 * Applies a Configuration to an Android MediaRecorder in the order the recorder's state machine
 * requires. setConfiguration must be called before init. init sets the audio source when audio is
 * requested, then the surface video source, output format, frame rate, encoders, size, bit rate
 * and a newly generated output file.
 */
package com.tools.screenshot.recorder;

import android.annotation.TargetApi;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.NonNull;

import timber.log.Timber;

public class RecorderHandler {
    
    /**
     * Null until setConfiguration is called; init reads it without checking.
     */
    private Configuration configuration;

    public void setConfiguration(@NonNull Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void init(@NonNull MediaRecorder recorder) {
        // A failure to set the audio source turns audio off for the rest of init, so no audio
        // encoder is set.
        boolean recordAudio = configureAudioSource(recorder);
        // note : order matters
        // 'setOutputFormat' should be called after 'setAudioSource' and 'setVideoSource'
        // 'setAudioEncoder' should be called after 'setOutputFormat'
        // 'setVideoEncoder' should be called after 'setOutputFormat'
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(configuration.outputFormat());
        recorder.setVideoFrameRate(configuration.getFrameRate());
        recorder.setVideoEncoder(configuration.videoEncoder());
        if (recordAudio) {
            recorder.setAudioEncoder(configuration.audioEncoder());
        }
        recorder.setVideoSize(configuration.getWidth(),
                configuration.getHeight());
        recorder.setVideoEncodingBitRate(configuration.getVideoEncodingBitRate());
        // Each init generates a new output file, so repeated recordings never reuse the same path.
        recorder.setOutputFile(configuration.generateOutputFile());
    }

    /**
     * Returns true only when audio is enabled and the audio source was accepted.
     */
    private boolean configureAudioSource(MediaRecorder recorder) {
        boolean recordAudio = false;
        if (configuration.isRecordAudio()) {
            try {
                recorder.setAudioSource(configuration.audioSource());
                recordAudio = true;
            } catch (Exception e) {
                // ignore
                Timber.e(e);
                // reset returns the recorder to its initial state so the video source and later
                // settings can still be applied.
                recorder.reset();
            }
        }
        return recordAudio;
    }
}
