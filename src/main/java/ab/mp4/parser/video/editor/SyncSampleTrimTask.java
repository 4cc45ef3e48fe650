package ab.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Trims without re-encoding. The cut points are moved to sync samples of the one track that has
 * them (the stop to the track's end when none follows it), and every track is cropped to the moved
 * times.
 */
class SyncSampleTrimTask extends TrimOperation {

    private long startTime;
    private long stopTime;

    SyncSampleTrimTask(TrimOperationInput input) {
        super(input);
        startTime = input.startSecs;
        stopTime = input.stopSecs;
    }

    @Override
    public void execute() throws Exception {

        super.execute();

        Movie movie = Mp4Utils.buildMovie(input.inputVideoPath);
        List<Track> tracks = movie.getTracks();
        // Tracks are re-added below in cropped form, and the original list is kept to read from.
        movie.setTracks(new LinkedList<Track>());
        double startTime = (double) input.startSecs;
        double stopTime = (double) input.stopSecs;
        boolean timeCorrected = false;

        // Find the track that has sync samples and snap the start and stop times to them,
        // since decoding can only start at such a sample
        for (Track track : tracks) {
            long[] syncSamples = track.getSyncSamples();
            if (syncSamples != null && syncSamples.length > 0) {
                // Only one track may carry sync samples. A second one throws because the times
                // were already snapped.
                if (timeCorrected) {
                    throw new UnsupportedOperationException("The startTime has already been corrected by another track with SyncSample.");
                }
                // The start moves back to a sync sample at or before it, and the stop moves
                // forward to the next sync sample after it, or to the track's end if none follows.
                startTime = getTimeFromSyncSample(track, startTime, false);
                stopTime = getTimeFromSyncSample(track, stopTime, true);
                timeCorrected = true;
            }
        }

        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample = -1;
            long stopSample = -1;

            // Time grows by each duration divided by the timescale, e.g. 1001 at 30000 is about
            // 0.0334 s. startSample ends as the last sample starting at or before startTime, and
            // stopSample likewise for stopTime.
            for (long delta : track.getSampleDurations()) {
                // The currentTime > lastTime check skips samples that follow a zero-duration one,
                // so the first of several samples sharing a time is chosen.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample = currentSample;
                }
                if (currentTime > lastTime && currentTime <= stopTime) {
                    // current sample is after the new start time and still before the new endtime
                    stopSample = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
            movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, stopSample)));
        }

        Mp4Utils.writeMovie(movie, input.outputVideoPath);
        // The fields hold the snapped times truncated to whole seconds, e.g. 3.97 s becomes 3.
        this.startTime = Double.valueOf(startTime).longValue();
        this.stopTime = Double.valueOf(stopTime).longValue();

        result = new TrimResult() {
            @Override
            public long startSecs() {
                return Double.valueOf(SyncSampleTrimTask.this.startTime).longValue();
            }

            @Override
            public long stopSecs() {
                return Double.valueOf(SyncSampleTrimTask.this.stopTime).longValue();
            }
        };

    }

    private double getTimeFromSyncSample(Track track, double cutHere, boolean next) {
        long[] syncSamples = track.getSyncSamples();
        // Indexed like syncSamples, whose 1-based sample numbers must be ascending for
        // binarySearch to find them.
        double[] timeOfSyncSamples = new double[syncSamples.length];
        long currentSample = 0;
        double currentTime = 0;
        for (long delta : track.getSampleDurations()) {
            if (Arrays.binarySearch(syncSamples, currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(syncSamples, currentSample + 1)] = currentTime;
            }
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;
        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            // Example: sync samples at 0, 2 and 4 s with cutHere 3 give 2 as previous and 4 as
            // next. A cut exactly on a sync time counts as before it, and past the last sync
            // previous is 4 and next is the track's end.
            if (timeOfSyncSample > cutHere) {
                return next ? timeOfSyncSample : previous;
            }
            previous = timeOfSyncSample;
        }
        return next ? currentTime : timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
}
