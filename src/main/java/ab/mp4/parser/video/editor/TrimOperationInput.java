/*
 * Paths and whole-second bounds for a trim, checked when built so that both times are positive,
 * start comes before stop, and both paths are non-null.
 */
package ab.mp4.parser.video.editor;

/**
 * Crops the video track from an input to requested start and stop times.
 */
public class TrimOperationInput {

    /**
     * Whole seconds; the trim tasks turn them into their own units, either int milliseconds or
     * fractional seconds.
     */
    final long startSecs;
    final long stopSecs;
    final String inputVideoPath;
    final String outputVideoPath;

    public TrimOperationInput(String inputVideoPath, long startSecs, long stopSecs, String outputVideoPath) {
        Preconditions2.checkNotNull(inputVideoPath, "Must provide input video");
        // Zero is rejected as well, so a requested trim can never begin at the very start of the
        // video.
        Preconditions2.checkArgument(startSecs > 0, String.format("startSecs=%d must be > 0", startSecs));
        Preconditions2.checkArgument(stopSecs > 0, String.format("stopSecs=%d must be > 0", stopSecs));
        // A start of 5 with a stop of 5 fails here, while 5 with 6 passes.
        Preconditions2.checkArgument(startSecs < stopSecs, "startSecs=%d must be < stopSecs=%d", startSecs, stopSecs);
        Preconditions2.checkNotNull(outputVideoPath, "Must provide output video path");

        this.inputVideoPath = inputVideoPath;
        this.startSecs = startSecs;
        this.stopSecs = stopSecs;
        this.outputVideoPath = outputVideoPath;
    }

    @Override
    public String toString() {
        return "inputVideo=" + inputVideoPath +
                " startSecs=" + startSecs +
                " stopSecs=" + stopSecs +
                " outputVideo=" + outputVideoPath;
    }
}
