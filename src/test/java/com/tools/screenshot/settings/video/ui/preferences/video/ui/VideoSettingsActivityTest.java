/*
 * Checks the video options screen: size, orientation, pause, bit rate and frame rate reach
 * VideoSettings. Audio recording is followed through a permission refusal and a later grant. A
 * picked save folder is stored only when it exists, and a missing folder is refused with a toast.
 * RECORD_AUDIO is denied before the activity is built, so the first click on record_audio requests
 * it.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;

import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static com.tools.screenshot.settings.PreferenceUser.choose;
import static com.tools.screenshot.settings.PreferenceUser.click;
import static com.tools.screenshot.settings.PreferenceUser.fragment;
import static com.tools.screenshot.settings.PreferenceUser.recorderSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingsActivityTest {

    @Test
    public void videoOptionsReachTheRecorderVideoSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Host.install(app);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        VideoSettingsActivity activity = Robolectric.buildActivity(VideoSettingsActivity.class).setup().get();
        PreferenceFragment screen = fragment(activity, VideoOptionsSettingsFragment.class);
        VideoSettings reader = recorderSettings(app).videoSettings();
        // Defaults: a size of 100 percent, and a bit rate and frame rate of 0.
        assertEquals(100, reader.videoSizePercent());
        assertEquals(0, reader.bitRate());
        assertEquals(0, reader.frameRate());

        // Choosing size index 2 stores 50 percent, and choosing orientation index 2 stores 2.
        choose(screen, app.getString(R.string.pref_video_size_percentage), 2);
        choose(screen, "pref_video_orientation", 2);
        click(screen, "pause_recording");
        choose(screen, "pref_video_bit_rate", 3);
        choose(screen, "pref_video_frame_rate", 2);
        // Bit rate and frame rate are checked against the entry values at the chosen indexes, not
        // against literal numbers.
        String[] bitRates = app.getResources().getStringArray(R.array.entry_values_video_bit_rate);
        String[] frameRates = app.getResources().getStringArray(R.array.entry_values_video_frame_rate);
        assertEquals(50, reader.videoSizePercent());
        assertEquals(2, reader.orientation());
        assertTrue(reader.pauseRecording());
        assertEquals(Integer.parseInt(bitRates[3]), reader.bitRate());
        assertEquals(Integer.parseInt(frameRates[2]), reader.frameRate());

        // record audio: refused without the permission, checked once it is granted
        click(screen, "record_audio");
        assertFalse(((TwoStatePreference) screen.findPreference("record_audio")).isChecked());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Delivering the grant through the activity turns audio recording on in the reader.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(reader.recordAudio());

        // save location: a picked folder is stored only when it can be written
        File folder = new File(app.getExternalFilesDir(null), "videos");
        // The folder is created first, so the picked URI names an existing directory.
        assertTrue(folder.mkdirs());
        String location = app.getString(R.string.pref_save_location);
        click(screen, location);
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        assertEquals(folder.getAbsolutePath(), reader.saveLocation());
        click(screen, location);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // A nested path that was never created is refused: the stored location keeps the earlier
        // folder and a path_not_accessible toast is shown.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(folder, "missing/deeper"))));
        // Idling runs posted work, so the toast exists before it is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(folder.getAbsolutePath(), reader.saveLocation());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.path_not_accessible)));
    }
}
