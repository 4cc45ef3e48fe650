/*
 * Helpers around mp4parser that read a file into a movie, tell sound tracks from video tracks by
 * their handler, and build a movie and write it to a path.
 */
package ab.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

final class Mp4Utils {

    static Movie buildMovie(String videoFile) throws IOException {
        return MovieCreator.build(videoFile);
    }

    static Boolean classifyTrack(Track track) {
        // Returns true for sound, false for video, and null for a null track or any other handler,
        // so callers must null-check before unboxing.
        Boolean isAudio = null;
        if (track != null) {
            switch (track.getHandler()) {
                case "soun": isAudio = true; break;
                case "vide": isAudio = false; break;
            }
        }
        return isAudio;
    }

    static void writeMovie(Movie movie, String outputPath) throws Exception {
      // Try-with-resources closes both the stream and its channel even when building or writing
      // throws, and an existing file at the path is overwritten.
      try (FileOutputStream fos = new FileOutputStream(outputPath);
           FileChannel fc = fos.getChannel()) {
        new DefaultMp4Builder().build(movie).writeContainer(fc);
      }
    }

}
