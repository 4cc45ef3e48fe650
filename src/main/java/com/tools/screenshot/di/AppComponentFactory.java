/*
 * Builds the app's Dagger component: builder supplies AppModule and CommonModule with their
 * constructor arguments, and create simply builds that result; callers can use builder to set
 * further modules first.
 */
package com.tools.screenshot.di;

import android.content.Context;

import app.doodle.common.CommonModule;

public class AppComponentFactory {

    private AppComponentFactory() {
    }

    public static AppComponent create(Context application) {
        return builder(application)
                .build();
    }

    public static DaggerAppComponent.Builder builder(Context application) {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .commonModule(new CommonModule(application, "com.tools.screenshot.fileprovider"));
    }

}
