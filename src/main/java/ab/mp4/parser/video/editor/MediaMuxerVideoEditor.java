package ab.mp4.parser.video.editor;

/**
 * Trims through the platform MediaExtractor and MediaMuxer; append and replaceAudio are not
 * supported and throw UnsupportedOperationException. Failures of a trim end up in the Output.
 */
public class MediaMuxerVideoEditor implements VideoEditor {

    private final OperationExecutor executor =
            new OperationExecutor(new OperationRunner(), new TrimOnlyOperationFactory());

    @Override
    public Output<TrimResult> trim(TrimOperationInput input) {
        return executor.trim(input);
    }

    @Override
    public Output<Boolean> append(AppendOperationInput input) {
        return executor.append(input);
    }

    @Override
    public Output<Boolean> replaceAudio(ReplaceAudioOperationInput input) {
        return executor.replaceAudio(input);
    }
}
