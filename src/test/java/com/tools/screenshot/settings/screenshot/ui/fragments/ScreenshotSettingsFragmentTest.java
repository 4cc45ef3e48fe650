/*
 * Opens the settings activity and changes each preference on its screenshot tab as a user would,
 * through PreferenceUser. Each change is read back through a ScreenshotSettings built on the same
 * default preferences, so every assertion shows the change reached the reader. The test also
 * checks that turning on silent saving disables sound and message, and follows the output-folder
 * picker both for a writable folder and for one that does not exist.
 */
package com.tools.screenshot.settings.screenshot.ui.fragments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceFragment;

import ab.preferences.SimpleSharedPreferences;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.picker.file.CustomFragmentFilePickerActivity;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.choose;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.drag;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotSettingsFragmentTest {

    @Test
    public void screenshotTabChangesReachTheCaptureSettingsReader() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        SharedPreferences sp = prefs(app);
        // Written before the activity is built, so the screen opens with the device marked able to
        // capture.
        sp.edit().putBoolean("can.device.capture", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment tab = fragment(settings, ScreenshotSettingsFragment.class);
        ScreenshotSettings reader = new ScreenshotSettings(app, sp, new SimpleSharedPreferences(sp));
        // Readings before any change: 500 ms and jpg.
        assertEquals(500, reader.delayMillis());
        assertEquals("jpg", reader.format());

        // Seek-bar progress 20 reads back below as 2000 ms.
        drag(tab, "delay_before_screenshot", 20);
        // Each click flips a check box, so the values asserted below are the opposite of the ones
        // before the clicks.
        click(tab, "vibrate_after_capture");
        click(tab, "play_sound_after_capture");
        click(tab, "display.msg.after.capture");
        click(tab, "heads_up_notification_pref");
        click(tab, "remove_promotional_msg");
        // List entry 0 is the png format, as the reader and the summary confirm.
        choose(tab, "screenshot_image_format", 0);
        assertEquals(2000, reader.delayMillis());
        assertFalse(reader.vibrate());
        assertTrue(reader.playSound());
        assertFalse(reader.displayMessage());
        assertTrue(reader.showHeadsUpNotification());
        assertTrue(reader.removePromotion());
        assertEquals("png", reader.format());
        assertEquals(Bitmap.CompressFormat.PNG, reader.compressFormat());
        assertEquals("png", tab.findPreference("screenshot_image_format").getSummary().toString());

        // save silently disables sound and message
        click(tab, app.getString(R.string.pref_save_screenshot_silently));
        assertTrue(reader.saveSilently());
        assertFalse(tab.findPreference("play_sound_after_capture").isEnabled());
        assertFalse(tab.findPreference("display.msg.after.capture").isEnabled());

        // output folder: the picker's answer is stored only when it can be written
        File folder = new File(app.getExternalFilesDir(null), "shots");
        assertTrue(folder.mkdirs());
        click(tab, "screenshot.output.dir");
        IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CustomFragmentFilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's answer arrives as a file uri to a folder that exists, so it is stored and
        // shown as the summary.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        assertEquals(folder.getAbsolutePath(), reader.saveLocation().getAbsolutePath());
        assertEquals(folder.getAbsolutePath(), tab.findPreference("screenshot.output.dir").getSummary().toString());

        // This path is never created, so it cannot be written; the earlier folder stays and a
        // toast names the problem.
        File missing = new File(folder, "missing/deeper");
        click(tab, "screenshot.output.dir");
        picker = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        // Idling lets the toast from the rejected result be posted before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(folder.getAbsolutePath(), reader.saveLocation().getAbsolutePath());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.path_not_accessible)));
    }
}
