/*
 * Supplies the imageSettings field of ImageOverlay from a Provider. injectMembers takes one value
 * from the provider per call and passes it to the static injectImageSettings. That method assigns
 * the package-private field, replacing whatever the constructor stored.
 */
package com.tools.screenshot.recorder.ui.widgets;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageOverlay_MembersInjector implements MembersInjector<ImageOverlay> {
    private final Provider<ImageSettings> imageSettingsProvider;

    public ImageOverlay_MembersInjector(Provider<ImageSettings> imageSettingsProvider) {
        this.imageSettingsProvider = imageSettingsProvider;
    }

    public static MembersInjector<ImageOverlay> create(Provider<ImageSettings> imageSettingsProvider) {
        return new ImageOverlay_MembersInjector(imageSettingsProvider);
    }

    @Override
    public void injectMembers(ImageOverlay instance) {
        // Calls get() once per injected instance.
        injectImageSettings(instance, imageSettingsProvider.get());
    }

    public static void injectImageSettings(ImageOverlay instance, ImageSettings imageSettings) {
        instance.imageSettings = imageSettings;
    }
}
