/*
 * Joins several MP4 files into one. Each input is parsed into a movie, and its sound tracks and
 * video tracks are collected into two lists in input order. Each list is then joined into a single
 * appended track of a new movie, which is written to the output path. The result becomes true only
 * after the write returns.
 */
package ab.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

class AppendTask extends AppendOperation {
    AppendTask(AppendOperationInput input) {
        super(input);
    }

    @Override
    public void execute() throws Exception {
        // Clears any error and result left from an earlier run before work starts.
        super.execute();
        List<Track> audioTracks = new LinkedList<>();
        List<Track> videoTracks = new LinkedList<>();

        for (String file : input.inputVideoPaths) {
            Movie m = Mp4Utils.buildMovie(file);
            splitTracksByHandler(m, audioTracks, videoTracks);
        }

        Movie outputMovie = new Movie();
        // Audio is added before video, so the joined audio track comes first in the output movie.
        appendTracks(outputMovie, audioTracks);
        appendTracks(outputMovie, videoTracks);

        Mp4Utils.writeMovie(outputMovie, input.outputVideoPath);
        result = true;
    }

    private void appendTracks(Movie movie, List<Track> tracks) throws IOException {
        // An empty list adds no track, so if no input has sound the output holds only video.
        if (!tracks.isEmpty()) {
            movie.addTrack(new AppendTrack(tracks.toArray(new Track[tracks.size()])));
            tracks.clear();
        }
    }

    private void splitTracksByHandler(Movie m, List<Track> audioTracks, List<Track> videoTracks) {
        for (Track track : m.getTracks()) {
            // Tracks whose handler is neither sound nor video are left out of the output.
            switch (track.getHandler()) {
                case "soun": audioTracks.add(track); break;
                case "vide": videoTracks.add(track); break;
            }
        }
    }
}
