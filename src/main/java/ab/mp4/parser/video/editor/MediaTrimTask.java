/*
 * Trims through the platform muxer trimmer. The whole-second bounds are converted to milliseconds,
 * audio and video are both kept, and the requested times are reported back as the result.
 */
package ab.mp4.parser.video.editor;

import java.util.concurrent.TimeUnit;

class MediaTrimTask extends TrimOperation {
    MediaTrimTask(TrimOperationInput input) {
        super(input);
    }

    @Override
    public void execute() throws Exception {
        super.execute();

        // The times reach the trimmer as int milliseconds, so they are only in range up to
        // Integer.MAX_VALUE ms.
        Long startTimeMs = TimeUnit.SECONDS.toMillis(input.startSecs);
        Long stopTimeMs = TimeUnit.SECONDS.toMillis(input.stopSecs);
        MediaTrimmer.trimMedia(input.inputVideoPath, input.outputVideoPath,
                startTimeMs.intValue(),
                stopTimeMs.intValue(),
                true, true);

        // The result echoes the input times, and nothing from the trim itself is read back.
        result = new TrimResult() {
            @Override public long startSecs() {
                return input.startSecs;
            }

            @Override public long stopSecs() {
                return input.stopSecs;
            }
        };
    }
}
