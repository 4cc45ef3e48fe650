/*
 * Reads app-wide user settings from Android shared preferences. The two static methods read the
 * default preferences of any Context, so they can be used before an injected instance exists. The
 * instance methods read the SharedPreferences and ISharedPreferences given to the package-private
 * constructor, which SettingsModule calls.
 */
package com.tools.screenshot.ui.settings;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StyleRes;

import com.tools.screenshot.settings.ui.preferences.AutoStartSetting;
import com.tools.screenshot.settings.ui.preferences.LanguageSetting;
import com.tools.screenshot.settings.ui.preferences.NotificationPrioritySetting;
import com.tools.screenshot.settings.ui.preferences.ThemeSetting;

public class AppSettings {

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ISharedPreferences preferences;

    AppSettings(Context context, SharedPreferences sharedPreferences, ISharedPreferences preferences) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.preferences = preferences;
    }

    @StyleRes
    public static int theme(Context context) {
        // Reads the default preferences for this Context rather than the injected ones, so it
        // needs no AppSettings instance.
        return ThemeSetting.getThemeRes(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static String locale(Context context) {
        return LanguageSetting.getLocale(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public int primaryColor() {
        return ThemeSetting.getPrimaryColor(context, sharedPreferences);
    }

    public boolean autoStart() {
        return AutoStartSetting.get(sharedPreferences);
    }

    public boolean stopOnScreenOff() {
        // Returns false when the key has never been written.
        return preferences.getBoolean("stop_service_on_phone_lock", false);
    }

    public int notificationPriority() {
        return NotificationPrioritySetting.get(sharedPreferences);
    }

    public boolean toggleOverlayButtonFromNotification() {
        // The key is spelled "toogle_overlay_trigger_pref", and a read with any other spelling
        // would find nothing and return the default false.
        return preferences.getBoolean("toogle_overlay_trigger_pref", false);
    }
}
