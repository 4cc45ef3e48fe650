/*
 * Public entry point that forwards trim, append and audio replacement to an executor wired with
 * the default factory and a runner. Each call therefore runs on the calling thread and returns its
 * output.
 */
package ab.mp4.parser.video.editor;

public class Mp4ParserVideoEditor implements VideoEditor {

    private final DefaultOperationFactory operationFactory = new DefaultOperationFactory();
    private final OperationExecutor executor = new OperationExecutor(new OperationRunner(), operationFactory);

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
