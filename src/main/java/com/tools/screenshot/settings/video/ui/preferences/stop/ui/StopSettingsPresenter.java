/*
 * Wires the stop settings screen to analytics. It inflates the stop settings XML into the
 * fragment, registers itself as change listener on the five stop preferences, and logs each change
 * under a fixed setting name. The fragment creates it with an Analytics instance and injects it
 * before calling bindPreferences.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.preference.Preference;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.settings.video.ui.preferences.stop.PowerOffPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.ShakeSensitivityPreference;
import com.tools.screenshot.settings.video.ui.preferences.stop.StopTimerPreference;

/**
 * Presenter class that reports user's settings changes to analytics component.
 */
public class StopSettingsPresenter implements Preference.OnPreferenceChangeListener {

    private final Analytics analytics;

    StopSettingsPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    void bindPreferences(@NonNull StopSettingsFragment fragment) {
        // Has to run first, because findPreference only finds preferences already added from this
        // resource. Each lookup below is dereferenced directly, so all five keys must exist in
        // that XML.
        fragment.addPreferencesFromResource(R.xml.settings_stop);

        Preference preference = fragment.findPreference(fragment.getString(R.string.pref_stop_by_time));
        preference.setOnPreferenceChangeListener(this);

        preference = fragment.findPreference(StopTimerPreference.KEY);
        preference.setOnPreferenceChangeListener(this);

        preference = fragment.findPreference(PowerOffPreference.KEY);
        preference.setOnPreferenceChangeListener(this);

        preference = fragment.findPreference(fragment.getString(R.string.pref_stop_by_shake));
        preference.setOnPreferenceChangeListener(this);

        preference = fragment.findPreference(ShakeSensitivityPreference.KEY);
        preference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        String key = preference.getKey();
        // For sensitivity the logged value is the label rather than the raw number; for example, a
        // new value of 15 is logged and shown as the hard label.
        if (ShakeSensitivityPreference.KEY.equals(key)) {
            ShakeSensitivityPreference sensitivityPreference = (ShakeSensitivityPreference) preference;
            String summary = sensitivityPreference.getSummary(newValue.toString());
            sensitivityPreference.setSummary(summary);
            analytics.logSettingChanged(ShakeSensitivityPreference.KEY, summary);
        } else if (preference.getContext().getString(R.string.pref_stop_by_shake).equals(key)) {
            analytics.logSettingChanged("stop_by_shake", newValue.toString());
        } else if (PowerOffPreference.KEY.equals(key)) {
            analytics.logSettingChanged("stop_on_power_off", newValue.toString());
        } else if (preference.getContext().getString(R.string.pref_stop_by_time).equals(key)) {
            analytics.logSettingChanged("stop_by_time", newValue.toString());
        } else if (StopTimerPreference.KEY.equals(key)) {
            analytics.logSettingChanged("stop_timer_value_secs", newValue.toString());
        } else {
            // Unknown keys are reported as rejected, so their new value is not stored; every
            // matched branch returns true and lets the change persist.
            return false;
        }

        return true;
    }
}
