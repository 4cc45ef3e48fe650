/*
 * Stores the shake trigger's force and action as enum ordinals in preferences and tells a
 * ShakeTriggerObserver when either stored value changes. The change listener is registered on the
 * two shake keys only while an observer is set. When a key changes, the listener reads the new
 * value from the SharedPreferences passed to the callback and turns it back into an enum. Getters
 * and setters go through the ISharedPreferences wrapper, using the same keys and defaults as the
 * listener.
 */
package com.tools.screenshot.triggers;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

public class ShakeTrigger extends AbstractScreenshotTrigger {
    /**
     * Registered only while an observer is set, which is why the observer is cast to
     * ShakeTriggerObserver below; keys other than the two shake keys fall through the switch and
     * are ignored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener shakePreferenceListener = (sharedPreferences, key) -> {
        assert observer != null;

        ShakeTriggerObserver shakeObserver = (ShakeTriggerObserver) observer;

        switch (key) {
            case "shake.trigger.action.pref":
                shakeObserver.onShakeActionChanged(readShakeAction(sharedPreferences));
                break;
            case "shake.trigger.force.pref":
                shakeObserver.onShakeForceChanged(readShakeForce(sharedPreferences));
        }
    };

    public ShakeTrigger(ISharedPreferences preferences) {
        super(preferences);
    }

    public ShakeForce getShakeForce() {
        // Values are stored as ordinals, so reordering ShakeForce constants changes what saved
        // settings mean, and a stored index outside values() throws
        // ArrayIndexOutOfBoundsException; HEAVY is the default when nothing is stored.
        int forceIndex = preferences.getInteger("shake.trigger.force.pref", ShakeForce.HEAVY.ordinal());
        return ShakeForce.values()[forceIndex];
    }

    public void setShakeForce(ShakeForce force) {
        preferences.setInteger("shake.trigger.force.pref", force.ordinal());
    }

    public OnShakeAction getAction() {
        int actionIndex = preferences.getInteger("shake.trigger.action.pref", OnShakeAction.CAPTURE.ordinal());
        return OnShakeAction.values()[actionIndex];
    }

    public void setAction(OnShakeAction action) {
        preferences.setInteger("shake.trigger.action.pref", action.ordinal());
    }

    @NonNull
    @Override
    public String getVideoTutorial() {
        return "https://youtu.be/GjGUE6bYUIM";
    }

    @Override
    public void setObserver(TriggerObserver observer) {
        super.setObserver(observer);

        // A null observer removes the listener from both keys, so no callbacks arrive after the
        // observer is cleared.
        if (observer == null) {
            preferences.unregister("shake.trigger.action.pref", shakePreferenceListener);
            preferences.unregister("shake.trigger.force.pref", shakePreferenceListener);
        } else {
            preferences.register("shake.trigger.force.pref", shakePreferenceListener);
            preferences.register("shake.trigger.action.pref", shakePreferenceListener);
        }
    }

    public ArrayMap<ShakeForce, String> getShakeForceOptions(Context context) {
        ArrayMap<ShakeForce, String> options = new ArrayMap<>();
        // Maps every ShakeForce to the label returned by its toString(Context).
        for (ShakeForce force : ShakeForce.values()) {
            options.put(force, force.toString(context));
        }

        return options;
    }

    private ShakeForce readShakeForce(SharedPreferences sharedPreferences) {
        int forceIndex = sharedPreferences.getInt("shake.trigger.force.pref", ShakeForce.HEAVY.ordinal());
        return ShakeForce.values()[forceIndex];
    }

    private OnShakeAction readShakeAction(SharedPreferences sharedPreferences) {
        int actionIndex = sharedPreferences.getInt("shake.trigger.action.pref", OnShakeAction.CAPTURE.ordinal());
        return OnShakeAction.values()[actionIndex];
    }

    @Override
    public boolean getDefaultEnabledStatus() {
        return true;
    }

    @NonNull
    @Override
    protected String getIsEnabledPreferenceKey() {
        return "shake_preference";
    }
}
