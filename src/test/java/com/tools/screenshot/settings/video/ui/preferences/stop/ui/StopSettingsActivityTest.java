/*
 * Checks the stop options screen: the timer, screen-off and shake preferences reach
 * StopRecorderSettings, and the screen's title comes from R.string.stop_options. Defaults are read
 * first, then each preference is changed once and read back.
 */
package com.tools.screenshot.settings.video.ui.preferences.stop.ui;

import android.app.Application;
import android.preference.PreferenceFragment;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.ui.settings.recorder.StopRecorderSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tools.screenshot.settings.PreferenceUser.choose;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.drag;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.recorderSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StopSettingsActivityTest {

    @Test
    public void stopOptionsReachTheRecorderStopSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        StopSettingsActivity activity = Robolectric.buildActivity(StopSettingsActivity.class).setup().get();
        assertEquals(app.getString(R.string.stop_options), activity.getTitle().toString());
        PreferenceFragment screen = fragment(activity, StopSettingsFragment.class);
        StopRecorderSettings reader = recorderSettings(app).stopSettings();
        // Defaults: no timer stop, 300 seconds, and a shake sensitivity of 11.
        assertFalse(reader.stopOnTimerExpiration());
        assertEquals(300, reader.stopTimerSecs());
        assertEquals(11, reader.shakeSensitivity());

        click(screen, app.getString(R.string.pref_stop_by_time));
        // Dragging the timer slider in minutes to 100 stores 3600 seconds, which is 60 minutes.
        drag(screen, "stop_by_timer_value_mins", 100);
        click(screen, "stop_on_screen_off");
        click(screen, app.getString(R.string.pref_stop_by_shake));
        // Choosing list index 2 sets the sensitivity to 15 and the summary to the "hard" string.
        choose(screen, "shake_sensitivity", 2);
        assertTrue(reader.stopOnTimerExpiration());
        assertEquals(3600, reader.stopTimerSecs());
        assertTrue(reader.stopOnPowerOff());
        assertTrue(reader.stopOnShake());
        assertEquals(15, reader.shakeSensitivity());
        assertEquals(app.getString(R.string.hard), screen.findPreference("shake_sensitivity").getSummary().toString());
    }
}
