/*
 * Fills the presenter's injected fields from two Providers when the component's inject method
 * runs. Each injectMembers call asks each Provider once and writes the result into the
 * package-private intentFactory and intentParser fields, which is why those fields cannot be
 * private.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import ab.utils.intents.IntentFactory;
import ab.utils.intents.IntentParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageOverlaySettingsFragmentPresenter_MembersInjector implements MembersInjector<ImageOverlaySettingsFragmentPresenter> {

    public ImageOverlaySettingsFragmentPresenter_MembersInjector(Provider<IntentFactory> intentFactoryProvider, Provider<IntentParser> intentParserProvider) {
        this.intentFactoryProvider = intentFactoryProvider;
        this.intentParserProvider = intentParserProvider;
    }

    @Override
    public void injectMembers(ImageOverlaySettingsFragmentPresenter instance) {
        injectIntentFactory(instance, intentFactoryProvider.get());
        injectIntentParser(instance, intentParserProvider.get());
    }

    public static MembersInjector<ImageOverlaySettingsFragmentPresenter> create(Provider<IntentFactory> intentFactoryProvider, Provider<IntentParser> intentParserProvider) {
        return new ImageOverlaySettingsFragmentPresenter_MembersInjector(intentFactoryProvider, intentParserProvider);
    }

    private final Provider<IntentFactory> intentFactoryProvider;

    private final Provider<IntentParser> intentParserProvider;

    public static void injectIntentFactory(ImageOverlaySettingsFragmentPresenter instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    public static void injectIntentParser(ImageOverlaySettingsFragmentPresenter instance, IntentParser intentParser) {
        instance.intentParser = intentParser;
    }
}
