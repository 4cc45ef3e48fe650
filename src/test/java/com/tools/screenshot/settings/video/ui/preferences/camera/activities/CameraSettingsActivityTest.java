/*
 * Checks the camera overlay screen: the facing, opacity and size preferences reach CameraSettings
 * and the preview view. Empty or zero entries leave the stored values as they were. The reader is
 * built directly over the same preferences the screen writes.
 */
package com.tools.screenshot.settings.video.ui.preferences.camera.activities;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.view.View;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.video.ui.preferences.camera.fragments.CameraSettingsFragment;
import com.tools.screenshot.ui.settings.recorder.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tools.screenshot.settings.PreferenceUser.choose;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.prefs;
import static com.tools.screenshot.settings.PreferenceUser.type;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsActivityTest {

    @Test
    public void cameraChangesReachTheReaderAndTheLivePreview() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        CameraSettingsActivity activity = Robolectric.buildActivity(CameraSettingsActivity.class).setup().get();
        PreferenceFragment screen = fragment(activity, CameraSettingsFragment.class);
        View preview = activity.findViewById(R.id.camera);
        CameraSettings reader = new CameraSettings(app, prefs(app));
        // Defaults: facing 1, and a gray preview background.
        assertEquals(1, reader.facing());
        assertEquals(Color.GRAY, ((ColorDrawable) preview.getBackground()).getColor());

        choose(screen, "pref_camera_facing", 0);
        type(screen, "pref_camera_opacity", "40");
        // A typed size of 100 reads back as the camera_width_max dimension, and the preview takes
        // that value for both its width and height.
        type(screen, "pref_camera_size", "100");
        int max = app.getResources().getDimensionPixelSize(R.dimen.camera_width_max);
        assertEquals(0, reader.facing());
        assertEquals(40, reader.opacity());
        assertEquals(max, reader.size());
        // Facing 0 turns the preview background dark gray, and opacity 40 becomes an alpha of 0.4.
        assertEquals(Color.DKGRAY, ((ColorDrawable) preview.getBackground()).getColor());
        assertEquals(0.4f, preview.getAlpha(), 0.001f);
        assertEquals(max, preview.getLayoutParams().width);
        assertEquals(max, preview.getLayoutParams().height);

        // an empty or zero entry is refused
        type(screen, "pref_camera_opacity", "");
        type(screen, "pref_camera_size", "0");
        assertEquals(40, reader.opacity());
        assertEquals(max, reader.size());
    }
}
