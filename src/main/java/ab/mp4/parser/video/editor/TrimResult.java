package ab.mp4.parser.video.editor;

/**
 * Start and stop times, in whole seconds, that a trim reports.
 */
public interface TrimResult {

    long startSecs();

    long stopSecs();
}
