/*
 * Fills the fragment's package-private imageSettings field from a Provider when the component
 * injects the fragment, which the fragment does in onCreate before adding its preferences.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageOverlaySettingsFragment_MembersInjector implements MembersInjector<ImageOverlaySettingsFragment> {

    public ImageOverlaySettingsFragment_MembersInjector(Provider<ImageSettings> imageSettingsProvider) {
        this.imageSettingsProvider = imageSettingsProvider;
    }

    @Override
    public void injectMembers(ImageOverlaySettingsFragment instance) {
        // Fetches one ImageSettings from the Provider on each call and assigns it directly to the
        // field.
        injectImageSettings(instance, imageSettingsProvider.get());
    }

    public static MembersInjector<ImageOverlaySettingsFragment> create(Provider<ImageSettings> imageSettingsProvider) {
        return new ImageOverlaySettingsFragment_MembersInjector(imageSettingsProvider);
    }

    private final Provider<ImageSettings> imageSettingsProvider;

    public static void injectImageSettings(ImageOverlaySettingsFragment instance, ImageSettings imageSettings) {
        instance.imageSettings = imageSettings;
    }
}
