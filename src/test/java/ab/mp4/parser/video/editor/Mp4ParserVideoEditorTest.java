/*
 * Runs Mp4ParserVideoEditor on media fixtures copied from test resources into a temporary folder,
 * then reopens each output with MovieCreator to check its tracks and durations. One test swaps the
 * sound of a clip for each of three sources, with and without looping. The other checks that a
 * failing append reports its error in the Output rather than throwing.
 */
package ab.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class Mp4ParserVideoEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void replacesTheVideosAudioWithAnAacOrMp3OrMp4Track() throws Exception {
        String video = fixture("clip_a.mp4");
        // Three audio sources in different containers: an .aac file, an .mp3 file, and another MP4
        // whose sound track supplies the audio.
        String[] audios = {fixture("tone.aac"), fixture("tone.mp3"), fixture("clip_b.mp4")};
        for (int i = 0; i < audios.length; i++) {
            String output = new File(folder.getRoot(), "out" + i + ".mp4").getAbsolutePath();
            Output<Boolean> result = new Mp4ParserVideoEditor().replaceAudio(
                    new ReplaceAudioOperationInput.Builder(video, audios[i], output).build());

            assertNull(result.error());
            assertTrue(result.getResult());
            List<Track> tracks = MovieCreator.build(output).getTracks();
            assertEquals(2, tracks.size());
            // The track order is fixed: the video track comes first and the sound track second, as
            // the handler types show.
            assertEquals("vide", tracks.get(0).getHandler());
            // Seconds are computed as track duration divided by timescale, and the video must keep
            // its length within 0.01.
            assertEquals(3.0, seconds(tracks.get(0)), 0.01);
            assertEquals("soun", tracks.get(1).getHandler());
            // The new audio lasts 2 s and is looped to the end of the 3 s video.
            assertEquals(3.0, seconds(tracks.get(1)), 0.1);
        }

        String output = new File(folder.getRoot(), "unlooped.mp4").getAbsolutePath();
        // With looping turned off, the audio keeps its own length, so the sound track comes out
        // near 2 s instead of being stretched to 3 s.
        new Mp4ParserVideoEditor().replaceAudio(new ReplaceAudioOperationInput.Builder(
                video, audios[0], output).loopAudio(false).build()).getResult();
        assertEquals(2.0, seconds(MovieCreator.build(output).getTracks().get(1)), 0.2);
    }

    @Test
    public void aFailedOperationReportsItsErrorInTheOutput() throws Exception {
        String missing = new File(folder.getRoot(), "missing.mp4").getAbsolutePath();
        List<String> inputs = new ArrayList<>();
        inputs.add(missing);
        Output<Boolean> result = new Mp4ParserVideoEditor().append(new AppendOperationInput(inputs,
                new File(folder.getRoot(), "out.mp4").getAbsolutePath()));
        // A missing input file ends up as an error in the result, not as an exception thrown out
        // of append().
        assertTrue(result.error() != null);
    }

    private String fixture(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // Fixtures live under /media on the test classpath; copying them gives the editor a real
        // file path to open.
        try (InputStream in = getClass().getResourceAsStream("/media/" + name)) {
            Files.copy(in, file.toPath());
        }
        return file.getAbsolutePath();
    }

    private static double seconds(Track track) {
        // For example, a duration of 270000 in a 90000 timescale gives 3.0 seconds.
        return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
    }
}
