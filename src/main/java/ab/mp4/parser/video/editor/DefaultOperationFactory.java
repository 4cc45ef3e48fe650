/*
 * Supplies the mp4parser-based tasks, which trim by snapping cuts to sync samples, append files
 * and replace audio. Each call returns a new task for the given input.
 */
package ab.mp4.parser.video.editor;

class DefaultOperationFactory implements OperationExecutor.OperationFactory {

    @Override
    public ResultHolder<TrimResult> createTrimOperation(TrimOperationInput input) {
        return new SyncSampleTrimTask(input);
    }

    @Override
    public ResultHolder<Boolean> createAppendOperation(AppendOperationInput input) {
        return new AppendTask(input);
    }

    @Override
    public ResultHolder<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input) {
        return new ReplaceAudioTask(input);
    }
}
