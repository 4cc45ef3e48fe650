/*
 * Checks the video tab of the settings screen: each switch, slider and link on it is used as a
 * user would, and the values are read back through RecorderSettings. The camera overlay is
 * followed through a permission refusal and a later grant, and the show-touches preference and the
 * linked screens are checked by the activities they start. The device is set up with a camera, a
 * denied camera permission, the recording flag and a resolvable store page before the screen is
 * built.
 */
package com.tools.screenshot.settings.video.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.support.v4.view.ViewPager;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.camera.activities.CameraSettingsActivity;
import com.tools.screenshot.settings.video.ui.activities.ImageOverlaySettingsActivity;
import com.tools.screenshot.settings.video.ui.activities.TextOverlaySettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.stop.ui.StopSettingsActivity;
import com.tools.screenshot.settings.video.ui.preferences.video.ui.VideoSettingsActivity;
import com.tools.screenshot.ui.settings.recorder.RecorderSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.drag;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static com.tools.screenshot.settings.PreferenceUser.recorderSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingsFragmentTest {

    @Test
    public void videoTabChangesReachTheRecorderSettingsReader() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        // A camera feature with a denied permission makes the camera overlay click request the
        // permission instead of turning on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The recording flag gives SettingsActivity its third tab, which holds
        // VideoSettingsFragment.
        prefs(app).edit().putBoolean("can.device.record", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewPager) settings.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        PreferenceFragment tab = fragment(settings, VideoSettingsFragment.class);
        RecorderSettings reader = recorderSettings(app);
        // Defaults before any change: the countdown is shown and lasts 3 seconds.
        assertTrue(reader.showCountdown());
        assertEquals(3, reader.countdownSecs());

        // show touches: the store page of the helper app (the device has a store)
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ab.system.settings"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        click(tab, "show_touches");
        store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=ab.system.settings", store.getDataString());

        click(tab, "show_recording_duration");
        click(tab, app.getString(R.string.pref_enable_countdown));
        // Dragging the countdown slider to 100 stores 60 seconds.
        drag(tab, "pref_countdown_secs", 100);
        assertTrue(reader.showRecordingDuration());
        assertFalse(reader.showCountdown());
        assertEquals(60, reader.countdownSecs());

        // the border follows the magic button
        assertFalse(tab.findPreference("magic_button_border").isEnabled());
        click(tab, "magic_button");
        click(tab, "magic_button_border");
        assertTrue(reader.showMagicButton());
        assertTrue(reader.showMagicButtonBorder());

        // camera overlay: refused without the permission, checked once it is granted
        String camera = app.getString(R.string.pref_show_camera);
        // Without the permission the click leaves the switch unchecked and the reader false, and
        // the activity records a request for CAMERA.
        click(tab, camera);
        assertFalse(((TwoStatePreference) tab.findPreference(camera)).isChecked());
        assertFalse(reader.showCamera());
        PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered through the settings activity, after which the switch is checked
        // and the reader returns true.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(((TwoStatePreference) tab.findPreference(camera)).isChecked());
        assertTrue(reader.showCamera());

        // the linked screens
        List<String> linked = new ArrayList<>();
        // Linked screens are the preferences without a key but with an intent; they are clicked in
        // screen order, so the list order follows the layout.
        for (int i = 0; i < tab.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference link = tab.getPreferenceScreen().getPreference(i);
            if (link.getKey() == null && link.getIntent() != null) {
                link.performClick(tab.getPreferenceScreen());
                linked.add(shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals(Arrays.asList(VideoSettingsActivity.class.getName(), StopSettingsActivity.class.getName(),
                TextOverlaySettingsActivity.class.getName(), ImageOverlaySettingsActivity.class.getName()), linked);

        // camera_settings has a key, so the loop skips it and it is clicked on its own.
        click(tab, "camera_settings");
        assertEquals(CameraSettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
