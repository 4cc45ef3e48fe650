/*
 * Fills the videoSettings field of PauseableRecoderErrorHandlerActivity from a Provider.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectVideoSettings, which writes the package-private field directly.
 */
package com.tools.screenshot.recorder.ui.activities;

import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PauseableRecoderErrorHandlerActivity_MembersInjector implements MembersInjector<PauseableRecoderErrorHandlerActivity> {
    private final Provider<VideoSettings> videoSettingsProvider;

    public PauseableRecoderErrorHandlerActivity_MembersInjector(Provider<VideoSettings> videoSettingsProvider) {
        this.videoSettingsProvider = videoSettingsProvider;
    }

    public static MembersInjector<PauseableRecoderErrorHandlerActivity> create(Provider<VideoSettings> videoSettingsProvider) {
        return new PauseableRecoderErrorHandlerActivity_MembersInjector(videoSettingsProvider);
    }

    @Override
    public void injectMembers(PauseableRecoderErrorHandlerActivity instance) {
        // Calls get() once per injection, so each activity receives whatever the provider returns
        // at that moment.
        injectVideoSettings(instance, videoSettingsProvider.get());
    }

    public static void injectVideoSettings(PauseableRecoderErrorHandlerActivity instance, VideoSettings videoSettings) {
        instance.videoSettings = videoSettings;
    }
}
