/*
 * Listens for changes to the general settings preferences and logs each one to analytics under its
 * own event name. For theme or language changes it also asks the view to restart the app. The
 * fragment builds it, injection fills deviceConfig, and setupPreferences then registers it as the
 * listener. That order matters because setupPreferences reads deviceConfig.
 */
package com.tools.screenshot.settings.ui;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.main.DeviceConfig;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Settings presenter
 */

public class AppSettingsFragmentPresenter implements Preference.OnPreferenceChangeListener {
    /**
     * Set by the members injector and null until injection runs.
     */
    @Inject
    DeviceConfig deviceConfig;
    /**
     * Held weakly so the presenter does not keep the fragment reachable; get() returns null once
     * the view has been collected.
     */
    private final WeakReference<AppSettingsView> viewReference;
    private final Analytics analytics;

    AppSettingsFragmentPresenter(AppSettingsView view, Analytics analytics) {
        this.viewReference = new WeakReference<>(view);
        this.analytics = analytics;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String pref = preference.getKey();

        // Keys not listed below fall through without logging anything.
        switch (pref) {
            // callback for theme change
            case "screenshot_app_theme":
                ThemeSetting themeSetting = ((ThemeSetting) preference);
                // The theme is logged by the colour ThemeSetting maps the new value to, not by the
                // raw value.
                analytics.logSettingChanged("theme", themeSetting.getColor(newValue.toString()));
                // In AppSettingsFragment, restartApp sets RESULT_OK and finishes the host
                // activity.
                viewReference.get().restartApp();
                break;

            // callback for app language change
            case "app_language_preference_1":
                LanguageSetting languageSetting = ((LanguageSetting) preference);
                // Logged by the summary LanguageSetting gives for the new value.
                analytics.logSettingChanged("language", languageSetting.getSummary(newValue.toString()));
                viewReference.get().restartApp();
                break;

            // callback for overlay display trigger
            case "toogle_overlay_trigger_pref":
                // Logged as the new value's toString() form, with no mapping.
                analytics.logSettingChanged("toggle_overlay_from_notification", newValue.toString());
                break;

            // callback for stopping the service on phone lock
            case "stop_service_on_phone_lock":
                analytics.logSettingChanged("stop_service_on_screen_off", newValue.toString());
                break;

            // callback for auto start service
            case "auto_start_service":
                analytics.logSettingChanged("auto_start_on_reboot", newValue.toString());
                break;

            // callback for notification priority
            case "app_notification_priority":
                NotificationPrioritySetting notificationPrioritySetting = (NotificationPrioritySetting) preference;
                String priority = notificationPrioritySetting.getSummary(newValue.toString());
                // The summary is set by hand so the preference displays the chosen priority, and
                // the same text is what gets logged.
                notificationPrioritySetting.setSummary(priority);
                analytics.logSettingChanged("notification_priority", priority);
                break;
        }

        // Returning true for every key lets each change be stored, including keys the switch
        // ignores.
        return true;
    }

    /**
     * Every key looked up here must exist in the inflated XML, because findPreference's result is
     * used without a null check.
     */
    void setupPreferences(PreferenceFragment fragment) {
        fragment.findPreference("app_language_preference_1").setOnPreferenceChangeListener(this);
        fragment.findPreference("screenshot_app_theme").setOnPreferenceChangeListener(this);
        fragment.findPreference("stop_service_on_phone_lock").setOnPreferenceChangeListener(this);
        fragment.findPreference("auto_start_service").setOnPreferenceChangeListener(this);
        fragment.findPreference("app_notification_priority").setOnPreferenceChangeListener(this);

        Preference toggleOverlayPreference = fragment.findPreference("toogle_overlay_trigger_pref");
        // When the device cannot capture, the overlay toggle is removed from its category rather
        // than wired up, so it never reaches onPreferenceChange.
        if (deviceConfig.canCapture()) {
            toggleOverlayPreference.setOnPreferenceChangeListener(this);
        } else {
            // The category is found by a key read from string resources, and the toggle must be a
            // direct child of it for the removal to work.
            PreferenceCategory notificationCategory = (PreferenceCategory) fragment.findPreference(fragment.getString(R.string.pref_cat_notification));
            notificationCategory.removePreference(toggleOverlayPreference);
        }
    }
}
