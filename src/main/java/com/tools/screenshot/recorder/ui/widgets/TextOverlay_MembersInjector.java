/*
 * Supplies the textSettings field of TextOverlay from a Provider. injectMembers draws one value
 * per call and hands it to the static injectTextSettings, which assigns the package-private field
 * directly.
 */
package com.tools.screenshot.recorder.ui.widgets;

import com.tools.screenshot.ui.settings.recorder.TextSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextOverlay_MembersInjector implements MembersInjector<TextOverlay> {
    private final Provider<TextSettings> textSettingsProvider;

    public TextOverlay_MembersInjector(Provider<TextSettings> textSettingsProvider) {
        this.textSettingsProvider = textSettingsProvider;
    }

    public static MembersInjector<TextOverlay> create(Provider<TextSettings> textSettingsProvider) {
        return new TextOverlay_MembersInjector(textSettingsProvider);
    }

    @Override
    public void injectMembers(TextOverlay instance) {
        // Overwrites the TextSettings the constructor stored, with a fresh value from get() on
        // each call.
        injectTextSettings(instance, textSettingsProvider.get());
    }

    public static void injectTextSettings(TextOverlay instance, TextSettings textSettings) {
        instance.textSettings = textSettings;
    }
}
