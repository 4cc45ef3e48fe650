/*
 * Tells Dagger how to build the settings objects and the FileGenerator. Each method is @Singleton,
 * so a component that installs this module builds each object once and shares it. RecorderSettings
 * and FileGenerator receive VideoSettings through the graph, so they get the same instance that
 * provideVideoSettings returns. Context, SharedPreferences, ISharedPreferences and
 * ScreenshotSettings come from bindings outside this module.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.ui.settings.recorder.ImageSettings;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;
import com.tools.screenshot.ui.settings.recorder.TextSettings;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SettingsModule {

    @Singleton
    @Provides
    TextSettings provideTextSettings(Context context,
                                     SharedPreferences sharedPreferences) {
        return new TextSettings(context, sharedPreferences);
    }

    @Singleton
    @Provides
    ImageSettings provideImageSettings(Context context,
                                       SharedPreferences sharedPreferences) {
        return new ImageSettings(context, sharedPreferences);
    }

    @Singleton
    @Provides
    VideoSettings provideVideoSettings(Context context,
                                       SharedPreferences sharedPreferences,
                                       ISharedPreferences preferences) {
        return new VideoSettings(context, sharedPreferences, preferences);
    }

    @Singleton
    @Provides
    StopRecorderSettings provideStopRecorderSettings(Context context,
                                                     SharedPreferences sharedPreferences,
                                                     ISharedPreferences preferences) {
        return new StopRecorderSettings(context, sharedPreferences, preferences);
    }

    @Singleton
    @Provides
    RecorderSettings provideRecorderSettings(Context context,
                                             ISharedPreferences preferences,
                                             SharedPreferences sharedPreferences,
                                             StopRecorderSettings stopRecorderSettings,
                                             VideoSettings videoSettings) {
        // Dagger matches arguments by type, so this method takes ISharedPreferences before
        // SharedPreferences while the constructor takes sharedPreferences first. The matching
        // factory follows this method's order.
        return new RecorderSettings(context, sharedPreferences, preferences, stopRecorderSettings, videoSettings);
    }

    @Singleton
    @Provides
    AppSettings provideAppSettings(Context context,
                                   SharedPreferences sharedPreferences,
                                   ISharedPreferences preferences) {
        // AppSettings has a package-private constructor, so this method must sit in the same
        // package.
        return new AppSettings(context, sharedPreferences, preferences);
    }

    @Singleton
    @Provides
    FileGenerator provideFileGenerator(VideoSettings videoSettings, ScreenshotSettings screenshotSettings) {
        // FileGenerator's constructor is also package-private. No method here provides
        // ScreenshotSettings, so it must be bound elsewhere in the component.
        return new FileGenerator(videoSettings, screenshotSettings);
    }
}
