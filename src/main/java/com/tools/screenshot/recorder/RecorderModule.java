/*
 * Dagger module that provides one app-wide recorder, choosing the implementation from the
 * pause-recording setting.
 */
package com.tools.screenshot.recorder;

import android.content.Context;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RecorderModule {

    @Provides
    @Singleton
    BaseRecorder recorder(Context context,
            Configuration configuration,
            VideoSettings videoSettings) {
        // The setting is read once, when the singleton is first created; changing it later has no
        // effect on the recorder already provided.
        boolean usePauseResume = videoSettings.pauseRecording();
        return usePauseResume ?
                new MediaMuxerScreenRecorder(context, configuration) :
                new MediaProjectionRecorder(context, configuration);
    }
}
