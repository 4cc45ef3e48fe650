/*
 * Builds a new MP4 from a video file and a separate audio file. The video's tracks are copied,
 * leaving out its audio tracks when replacement is on, and the audio file's tracks are added,
 * optionally looped to the video's length. The audio file is read as raw MP3 or AAC by its
 * extension, and otherwise as an MP4 whose sound tracks are used. The longest video track, in
 * seconds, sets the loop length. Audio tracks opened here are closed after the write even if it
 * fails.
 */
package ab.mp4.parser.video.editor;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

class ReplaceAudioTask extends ReplaceAudioOperation {

    ReplaceAudioTask(ReplaceAudioOperationInput input) {
        super(input);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        // Starting at false means a throw anywhere below leaves the output false beside the stored
        // error.
        result = false;

        List<Track> designatedTracks = new LinkedList<>();

        // Copy all non-audio tracks of the input video
        Movie video = Mp4Utils.buildMovie(input.inputVideoPath);
        // Stays 0 when the video has no video track; looping then returns each audio track
        // unchanged.
        double videoSeconds = 0;
        for (Track track : video.getTracks()) {
            Boolean isAudioTrack = Mp4Utils.classifyTrack(track);
            if (isAudioTrack != null && !isAudioTrack) {
                // Duration is in timescale units, so dividing by the timescale gives seconds; for
                // example, 900000 units at 90000 per second is 10 s.
                videoSeconds = Math.max(videoSeconds,
                        (double) track.getDuration() / track.getTrackMetaData().getTimescale());
            }
            // Video tracks and tracks with any other handler are kept; audio tracks are
            // dropped only when the original audio is replaced.
            if (!input.replaceOriginalAudio || isAudioTrack == null || !isAudioTrack) {
                designatedTracks.add(track);
            }
        }
        // These tracks come from the audio file and are the ones closed after writing.
        List<Track> audioTracks = createTracks();
        for (Track track : audioTracks) {
            // Each audio track is looped on its own against the same video length.
            designatedTracks.add(input.loopAudio ? loop(track, videoSeconds) : track);
        }

        Movie outputMovie = new Movie();
        outputMovie.setTracks(designatedTracks);

        try {
            Mp4Utils.writeMovie(outputMovie, input.outputVideoPath);
        } finally {
            // Only the new audio tracks are closed here; the tracks taken from the input video are
            // not.
            for (Track track : audioTracks) {
                track.close();
            }
        }
        result = true;
    }

    /**
     * Repeats audio that is shorter than the video and cuts it at the first sample that reaches
     * the video's end. Audio as long as the video or longer is returned as it is.
     */
    private static Track loop(Track audio, double videoSeconds) throws IOException {
        long audioDuration = audio.getDuration();
        // Converts the video length into this audio track's timescale; for example, 10 s at 44100
        // gives 441000.
        long videoDuration = (long) (videoSeconds * audio.getTrackMetaData().getTimescale());
        // A zero-length audio track would divide by zero below, and audio already as long as the
        // video needs no loop.
        if (audioDuration <= 0 || audioDuration >= videoDuration) {
            return audio;
        }
        // Ceiling division gives enough copies to reach the video; for example, 441000 and 100000
        // give (441000 + 99999) / 100000 = 5 copies.
        Track[] copies = new Track[(int) ((videoDuration + audioDuration - 1) / audioDuration)];
        // Every slot refers to the same track object.
        Arrays.fill(copies, audio);
        Track looped = new AppendTrack(copies);
        long[] durations = looped.getSampleDurations();
        long elapsed = 0;
        int samples = 0;
        // Counts samples until their summed durations reach or pass the video length, so the last
        // kept sample may run a little past the video's end; for example, with 1024-unit samples
        // and a length of 441000, 431 samples give 441344.
        while (elapsed < videoDuration) {
            elapsed += durations[samples++];
        }
        // Crops the looped track to the counted samples, starting from its first sample.
        return new CroppedTrack(looped, 0, samples);
    }

    private String getExtension() {
        String extension = "";
        // Takes the text after the last dot in the whole path. A path with no dot gives an empty
        // extension, and a dot only in a directory name gives text with slashes; both fall through
        // to MP4 parsing.
        int index = input.inputAudioPath.lastIndexOf('.');
        if (index != -1) {
            extension = input.inputAudioPath.substring(index + 1);
        }
        return extension;
    }

    private List<Track> createTracks() throws IOException {
        LinkedList<Track> audioTracks = new LinkedList<>();
        // The English locale keeps lowercasing independent of the device locale, so "MP3" matches
        // everywhere.
        switch (getExtension().toLowerCase(Locale.ENGLISH)) {
            case "mp3": addMp3Track(audioTracks); break;
            case "aac": addAacTrack(audioTracks); break;
            // Any other extension, including none, is parsed as an MP4 container.
            default: addMp4Tracks(audioTracks); break;
        }
        return audioTracks;
    }

    private void addMp3Track(List<Track> audioTracks) throws IOException {
        // The whole file is read as one MP3 stream into a single track.
        audioTracks.add(new MP3TrackImpl(new FileDataSourceImpl(input.inputAudioPath)));
    }

    private void addAacTrack(List<Track> audioTracks) throws IOException {
        audioTracks.add(new AACTrackImpl(new FileDataSourceImpl(input.inputAudioPath)));
    }

    private void addMp4Tracks(List<Track> audioTracks) throws IOException {
        Movie audio = Mp4Utils.buildMovie(input.inputAudioPath);
        for (Track track : audio.getTracks()) {
            Boolean isAudioTrack = Mp4Utils.classifyTrack(track);
            // Only sound-handler tracks of the audio file are kept, and its video and other tracks
            // are ignored.
            if (isAudioTrack != null && isAudioTrack) {
                audioTracks.add(track);
            }
        }
    }

}
