package com.tools.screenshot.settings.video.ui.presenters;

import android.preference.Preference;
import android.support.annotation.StringRes;

import com.tools.screenshot.settings.video.ui.SettingsView;

import java.lang.ref.WeakReference;

/**
 * Base of the settings presenters: finds the screen's preferences by string-resource key. The view
 * is held weakly so the presenter does not keep the screen alive.
 */
public abstract class AbstactSettingsPresenter<T> {

    private final WeakReference<SettingsView> viewRef;

    protected AbstactSettingsPresenter(SettingsView view) {
        this.viewRef = new WeakReference<>(view);
    }

    protected Preference findPreference(@StringRes int res) {
        return viewRef.get().findPreference(res);
    }
}
