/*
 * Checks that merging videos joins the listed clips in order into one MP4. The first clip opens
 * the screen as a file URI. The second is indexed by the media scanner first, so the picker's
 * answer carries the URI the scanner reports, as a gallery app would return. After the merge runs,
 * the first file in the default save location is measured with mp4parser, and its first video
 * sample is compared with the first clip's. The fixture, duration and wait helpers come from
 * TrimVideoActivityTest.
 */
package com.tools.screenshot.editing.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.tools.screenshot.R;
import com.tools.screenshot.host.Host;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import static com.tools.screenshot.editing.video.TrimVideoActivityTest.fixture;
import static com.tools.screenshot.editing.video.TrimVideoActivityTest.seconds;
import static com.tools.screenshot.editing.video.TrimVideoActivityTest.waitFor;
import static com.tools.screenshot.editing.video.TrimVideoActivityTest.waitForSuccess;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MergeVideosActivityTest {

    @Test
    public void appendsTheListedVideosInOrderIntoOneMp4() throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clips");
        File first = fixture("clip_a.mp4", new File(dir, "first.mp4"));
        File second = fixture("clip_b.mp4", new File(dir, "second.mp4"));
        // A one-element array lets the scanner's callback lambda store the URI it reports.
        final Uri[] indexed = new Uri[1];
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(),
                new String[]{second.getAbsolutePath()}, null, (path, uri) -> indexed[0] = uri);

        Activity activity = Robolectric.buildActivity(MergeVideosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MergeVideosActivity.class)
                        .setData(Uri.fromFile(first))).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The second video comes from the media picker, as a gallery app answers it.
        activity.findViewById(R.id.add_item).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/mp4", pick.intent.getType());
        // The picked result carries the URI the scanner reported rather than a file URI, so the
        // activity has to resolve it through the media store.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(indexed[0]));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The save folder is resolved before the merge, and the first file listed there afterwards
        // is taken as the merged output.
        File saveDir = new File(VideoSaveLocationPreference.getDefaultSaveLocation());
        shadowOf(activity).clickMenuItem(R.id.merge_videos);
        waitForSuccess(activity);
        File merged = saveDir.listFiles()[0];
        // The trim test measures clip_a's video at 3 s, so a 5 s total means the second clip adds
        // its full length; the audio track gets a looser tolerance of 0.3 s.
        assertEquals(5.0, seconds(merged, "vide"), 0.05);
        assertEquals(5.0, seconds(merged, "soun"), 0.3);
        // Matching first video samples show that the first listed clip opens the output, so the
        // list order is kept.
        assertEquals(firstSample(first), firstSample(merged));
    }

    /**
     * Returns the bytes of the first sample of the first video track, or null when the file has
     * none; ByteBuffer equality compares the remaining content.
     */
    private static ByteBuffer firstSample(File file) throws Exception {
        Movie movie = MovieCreator.build(file.getAbsolutePath());
        for (Track track : movie.getTracks()) {
            if (track.getHandler().equals("vide")) {
                List<com.googlecode.mp4parser.authoring.Sample> samples = track.getSamples();
                return samples.get(0).asByteBuffer();
            }
        }
        return null;
    }
}
