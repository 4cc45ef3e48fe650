/*
 * Factory for an editor that can only trim. Trimming uses the platform muxer task, and asking for
 * append or audio replacement throws UnsupportedOperationException before any task runs.
 */
package ab.mp4.parser.video.editor;

class TrimOnlyOperationFactory implements OperationExecutor.OperationFactory{

    @Override
    public ResultHolder<TrimResult> createTrimOperation(TrimOperationInput input) {
        return new MediaTrimTask(input);
    }

    @Override
    public ResultHolder<Boolean> createAppendOperation(AppendOperationInput input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ResultHolder<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input) {
        throw new UnsupportedOperationException();
    }

}
