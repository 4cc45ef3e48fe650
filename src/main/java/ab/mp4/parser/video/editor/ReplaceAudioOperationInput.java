/*
 * Settings for putting new audio on a video: three required paths plus two flags, both true by
 * default. One flag decides whether the video's own audio is dropped, and the other whether short
 * audio is repeated to the video's length. Instances come only from the nested builder, which
 * checks the paths at once and sets the flags directly on the instance it holds.
 */
package ab.mp4.parser.video.editor;

public class ReplaceAudioOperationInput {

    final String inputVideoPath;
    final String inputAudioPath;
    final String outputVideoPath;
    /**
     * When false, the new audio is added next to the video's existing audio tracks instead of
     * replacing them.
     */
    boolean replaceOriginalAudio = true;
    /**
     * When true, audio shorter than the video is repeated and then cut where its sample durations
     * first reach the video's length.
     */
    boolean loopAudio = true;

    private ReplaceAudioOperationInput(String inputVideoFile, String inputAudioFile, String outputVideoFile) {
        Preconditions2.checkNotNull(inputVideoFile, "Must provide a video file");
        Preconditions2.checkNotNull(inputAudioFile, "Must provide a audio file");
        Preconditions2.checkNotNull(outputVideoFile, "Must provide a output file");

        this.inputVideoPath = inputVideoFile;
        this.inputAudioPath = inputAudioFile;
        this.outputVideoPath = outputVideoFile;
    }

    @Override
    public String toString() {
        return "inputVideo=" + inputVideoPath +
                "inputAudio=" + inputAudioPath +
                "replaceOriginal=" + replaceOriginalAudio +
                "loopAudio=" + loopAudio +
                "outputVideo=" + outputVideoPath;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public static class Builder {
        private final ReplaceAudioOperationInput input;

        public Builder(String inputVideoFile, String inputAudioFile, String outputVideoFile) {
            input = new ReplaceAudioOperationInput(inputVideoFile, inputAudioFile, outputVideoFile);
        }

        public Builder replaceOriginalAudio(boolean replaceOriginalAudio) {
            input.replaceOriginalAudio = replaceOriginalAudio;
            return this;
        }

        public Builder loopAudio(boolean loopAudio) {
            input.loopAudio = loopAudio;
            return this;
        }

        /**
         * Returns the same instance every time, so a setter called after build still changes an
         * input that was already built.
         */
        public ReplaceAudioOperationInput build() {
            return input;
        }

    }

}
