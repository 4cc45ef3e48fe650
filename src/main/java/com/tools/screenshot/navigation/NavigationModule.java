/*
 * Dagger module that wires the navigation helpers: IntentFactory is built from the context,
 * settings and the common intent factory, then passed with the player factory into Navigator,
 * while ExtrasGetter receives DomainModel. Each provider is marked @Singleton, so within a scoped
 * component each of the three is created once and shared.
 */
package com.tools.screenshot.navigation;

import android.content.Context;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.player.VideoPlayerIntentFactory;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NavigationModule {
    @Provides
    @Singleton
    Navigator provideNavigator(IntentFactory intentFactory,
                               VideoPlayerIntentFactory playerIntentFactory) {
        return new Navigator(intentFactory, playerIntentFactory);
    }

    @Provides
    @Singleton
    IntentFactory provideIntentFactory(Context context,
                                       ScreenshotSettings settings,
                                       ab.utils.intents.IntentFactory commonIntentsFactory) {
        return new IntentFactory(context, settings, commonIntentsFactory);
    }

    @Provides
    @Singleton
    ExtrasGetter provideExtrasGetter(DomainModel domainModel) {
        return new ExtrasGetter(domainModel);
    }
}
