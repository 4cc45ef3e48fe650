/*
 * Collects the screenshot options into one injectable object: promotion removal, silent save,
 * output folder, delay, heads-up notification, image format, vibration, sound and the capture
 * message. Boolean switches are read from the ISharedPreferences wrapper with literal or resource
 * keys. Folder, delay and format go through helpers over SharedPreferences. Nothing is cached, so
 * each call reflects the stored value at that moment.
 */
package com.tools.screenshot.ui.settings.screenshot;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.tools.screenshot.R;
import com.tools.screenshot.settings.screenshot.ui.preferences.ImageFormatSetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.OutputDirectorySetting;
import com.tools.screenshot.settings.screenshot.ui.preferences.ScreenshotDelaySetting;

import java.io.File;

import javax.inject.Inject;

public class ScreenshotSettings {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ISharedPreferences preferences;

    @Inject
    public ScreenshotSettings(Context context, SharedPreferences pref, ISharedPreferences settings) {
        this.context = context;
        sharedPreferences = pref;
        preferences = settings;
    }

    public boolean removePromotion() {
        // Uses the preference class's own key and default, so this read and the checkbox refer to
        // the same entry.
        return preferences.getBoolean(RemovePromotionalMessagePreference.KEY, RemovePromotionalMessagePreference.DEFAULT_VALUE);
    }

    public boolean saveSilently() {
        return preferences.getBoolean(context.getString(R.string.pref_save_screenshot_silently), false);
    }

    public File saveLocation() {
        return OutputDirectorySetting.getDirectory(sharedPreferences);
    }

    public long delayMillis() {
        return ScreenshotDelaySetting.getDelayInMillis(sharedPreferences);
    }

    /**
     * When nothing is stored, heads-up notification and sound are off, and vibration and the
     * message are on.
     */
    public boolean showHeadsUpNotification() {
        return preferences.getBoolean("heads_up_notification_pref", false);
    }

    /**
     * compressFormat() and format() both ask the image format helper: one returns the
     * Bitmap.CompressFormat used for encoding, the other a String.
     */
    public Bitmap.CompressFormat compressFormat() {
        return ImageFormatSetting.getCompressFormat(sharedPreferences);
    }

    public String format() {
        return ImageFormatSetting.get(context, sharedPreferences);
    }

    public boolean vibrate() {
        return preferences.getBoolean("vibrate_after_capture", true);
    }

    public boolean playSound() {
        return preferences.getBoolean("play_sound_after_capture", false);
    }

    public boolean displayMessage() {
        return preferences.getBoolean("display.msg.after.capture", true);
    }
}
