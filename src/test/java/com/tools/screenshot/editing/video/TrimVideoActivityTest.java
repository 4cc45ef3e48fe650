/*
 * Tests trimming in TrimVideoActivity and holds helpers that the other video tests import: copying
 * fixtures, measuring durations and polling waits. trim() opens the activity, stands in for the
 * prepared video player, sets the range pins and presses a menu item without waiting.
 * waitForSuccess then polls the TaskExecutorDialog fragment until its success or failure view
 * shows. Results are judged by track durations read with mp4parser.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

import com.appyvet.materialrangebar.RangeBar;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.tools.screenshot.R;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {

    @Test
    public void trimsIntoANewFileBesideTheSourceThenDeletesTheOriginal() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clips");
        File source = fixture("clip_a.mp4", new File(dir, "source.mp4"));

        // Start and stop within the same second is refused.
        trim(source, 1, 1, R.id.save_new);
        // A refused range shows a toast and writes nothing, so the folder still holds only the
        // source.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trim_end_less_than_start),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1, dir.list().length);

        waitForSuccess(trim(source, 1, 2, R.id.save_new));
        // Any file other than the source is taken as the trim's output.
        File trimmed = dir.listFiles((d, name) -> !name.equals("source.mp4"))[0];
        assertTrue(trimmed.getName().endsWith(".mp4"));
        double seconds = seconds(trimmed, "vide");
        // Asking for 1 s to 2 s must give at least 1 s and less than 2 s of video.
        assertTrue("trimmed video lasts " + seconds, seconds >= 1 && seconds < 2);
        assertEquals(seconds, seconds(trimmed, "soun"), 0.3);
        // Saving as new leaves the source's 3 s of video untouched.
        assertEquals(3.0, seconds(source, "vide"), 0.01);

        // This run writes a second trimmed file and deletes the source, so two files remain: the
        // earlier trim and this one.
        waitForSuccess(trim(source, 1, 2, R.id.delete_original));
        assertFalse(source.exists());
        assertEquals(2, dir.list().length);
    }

    @Test
    public void trimsAClipWithOneKeyframeFromThatKeyframeToItsEnd() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clips");
        File source = fixture("clip_one_keyframe.mp4", new File(dir, "source.mp4"));

        // The only keyframe is at 0 s: the start snaps back to it and no keyframe follows the stop.
        waitForSuccess(trim(source, 1, 3, R.id.save_new));
        File trimmed = dir.listFiles((d, name) -> !name.equals("source.mp4"))[0];
        double seconds = seconds(trimmed, "vide");
        // The stop at 3 s has no keyframe after it and the start goes back to 0 s, so the result
        // may run up to the clip's full 4 s.
        assertTrue("trimmed video lasts " + seconds, seconds >= 3 && seconds <= 4);
        assertEquals(4.0, seconds(source, "vide"), 0.01);
    }

    /** Opens the trim screen on the video, moves the pins to the given seconds and picks the menu item. */
    private static Activity trim(File video, int start, int stop, int menuItem) throws Exception {
        Activity activity = Robolectric.buildActivity(TrimVideoActivity.class,
                TrimVideoActivity.intentStart(RuntimeEnvironment.getApplication(), Uri.fromFile(video))).setup().get();
        DurationVideoView player = activity.findViewById(R.id.video_view);
        // The video path is set after setup returns, so the test polls until the shadow reports it
        // before touching the player.
        waitFor(() -> shadowOf(player).getVideoPath() != null);
        // What VideoView does on a device once its player opens the file: it attaches the
        // controller and reports the player prepared.
        ((MediaController) ReflectionHelpers.getField(activity, "mediaController")).setMediaPlayer(player);
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        RangeBar range = activity.findViewById(R.id.range_bar);
        range.setRangePinsByIndices(start, stop);
        // Returns without waiting, so each caller either awaits the task dialog or checks the
        // refusal toast.
        shadowOf(activity).clickMenuItem(menuItem);
        return activity;
    }

    /**
     * Copies a classpath resource under /media/ into the file, replacing any earlier copy and
     * creating parent folders first.
     */
    static File fixture(String resource, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (InputStream in = TrimVideoActivityTest.class.getResourceAsStream("/media/" + resource)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Length in seconds of the file's first track with the given handler ("vide" or "soun"). */
    static double seconds(File file, String handler) throws Exception {
        Movie movie = MovieCreator.build(file.getAbsolutePath());
        for (Track track : movie.getTracks()) {
            if (track.getHandler().equals(handler)) {
                // Track duration is counted in timescale units, so for example 90000 units at a
                // timescale of 30000 gives 3.0 s; a file without a matching track returns 0.
                return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
            }
        }
        return 0;
    }

    /** Waits for the app's task dialog to show its outcome, and checks that it succeeded. */
    static void waitForSuccess(Activity activity) throws Exception {
        waitFor(() -> {
            // The dialog fragment is absent until the task starts and has no view until it is
            // created, so both nulls count as not done yet.
            View view = taskDialog(activity) == null ? null : taskDialog(activity).getView();
            // Stopping on either outcome makes a failed task end the wait at once, and the
            // assertion below then reports it.
            return view != null && (view.findViewById(R.id.view_success).getVisibility() == View.VISIBLE
                    || view.findViewById(R.id.view_failed).getVisibility() == View.VISIBLE);
        });
        assertEquals(View.VISIBLE, taskDialog(activity).getView().findViewById(R.id.view_success).getVisibility());
    }

    private static Fragment taskDialog(Activity activity) {
        // Searches the framework fragment manager, not the support one, and returns the first
        // TaskExecutorDialog it finds.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof TaskExecutorDialog) {
                return fragment;
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds of 100 ms, about 30 s; each round runs posted main-thread work and then
        // sleeps so background threads can progress.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last drain and check, so a timeout fails with "condition not met" instead of passing
        // silently.
        shadowOf(getMainLooper()).idle();
        assertTrue("condition not met", condition.call());
    }
}
