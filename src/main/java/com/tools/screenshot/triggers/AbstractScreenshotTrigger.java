/*
 * Base class for screenshot triggers whose on/off state is a boolean preference, stored under a
 * key each subclass supplies and read with getDefaultEnabledStatus as the fallback. Passing a
 * non-null observer to setObserver registers a change listener for that key, which forwards the
 * new value to the observer; passing null unregisters it.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AbstractScreenshotTrigger {

    final ISharedPreferences preferences;
    /**
     * Nullable and package-visible so that NotificationTrigger can read it when choosing whether
     * to register its own listener.
     */
    @Nullable
    TriggerObserver observer;

    protected AbstractScreenshotTrigger(ISharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isEnabled() {
        // The default is used only while nothing has been stored under the key.
        return this.preferences.getBoolean(this.getIsEnabledPreferenceKey(), getDefaultEnabledStatus());
    }

    public void setEnabled(boolean isEnabled) {
        this.preferences.setBoolean(this.getIsEnabledPreferenceKey(), isEnabled);
    }

    public void setObserver(TriggerObserver observer) {
        this.observer = observer;
        // The field is assigned before the branch, so the listener never runs with a null observer
        // while it is registered.
        if (this.observer == null) {
            this.preferences.unregister(this.getIsEnabledPreferenceKey(), this.preferenceListener);
        } else {
            this.preferences.register(this.getIsEnabledPreferenceKey(), this.preferenceListener);
        }
    }

    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            (sharedPreferences, key) -> {
                //the listener is only registered while an observer is set
                assert observer != null;
                // Reads the value through the key handed to the callback and falls back to the
                // same default as isEnabled.
                observer.onStatusChanged(sharedPreferences.getBoolean(key, getDefaultEnabledStatus()));
            };

    /**
     * Subclasses such as ButtonsComboTrigger and NotificationTrigger override this to start out
     * enabled.
     */
    public boolean getDefaultEnabledStatus() {
        return false;
    }

    @NonNull
    protected abstract String getIsEnabledPreferenceKey();

    @NonNull
    public abstract String getVideoTutorial();
}
