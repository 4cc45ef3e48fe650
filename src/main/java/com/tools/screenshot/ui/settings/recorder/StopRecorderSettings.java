/*
 * Answers how a recording may be stopped: on power off, on a shake with a given sensitivity, or
 * when a timer of a given length runs out. The shake and timer switches are read from the
 * ISharedPreferences wrapper under string-resource keys. The power-off switch, sensitivity and
 * timer length come from helpers over SharedPreferences.
 */
package com.tools.screenshot.ui.settings.recorder;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.video.ui.preferences.stop.PowerOffPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.ShakeSensitivityPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.StopTimerPreference;

public class StopRecorderSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ISharedPreferences preferences;

    public StopRecorderSettings(Context context, SharedPreferences pref, ISharedPreferences settings) {
        this.context = context;
        sharedPreferences = pref;
        preferences = settings;
    }

    public boolean stopOnPowerOff() {
        return PowerOffPreference.stopOnScreenOff(sharedPreferences);
    }

    public boolean stopOnShake() {
        // With a default of false, shake-to-stop stays off when the key has never been written.
        String keyShake = context.getString(R.string.pref_stop_by_shake);
        return preferences.getBoolean(keyShake, false);
    }

    public int shakeSensitivity() {
        return ShakeSensitivityPreference.get(sharedPreferences);
    }

    public boolean stopOnTimerExpiration() {
        // Also defaults to false, so the timer stop is off when nothing is stored.
        return preferences.getBoolean(context.getString(R.string.pref_stop_by_time), false);
    }

    /**
     * The helper's delay is returned as a long count of seconds.
     */
    public long stopTimerSecs() {
        return StopTimerPreference.getDelaySecs(sharedPreferences);
    }
}
