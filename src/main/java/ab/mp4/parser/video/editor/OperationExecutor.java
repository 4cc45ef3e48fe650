/*
 * Handles every editing call the same way: the factory builds a task for the input, and the runner
 * executes it and returns its output. The factory passed in decides which task runs and whether a
 * call is supported. The trim-only factory, for example, throws for append and audio replacement
 * before the runner is reached.
 */
package ab.mp4.parser.video.editor;

class OperationExecutor implements VideoEditor {

  private final OperationRunner runner;
  private final OperationFactory factory;

  OperationExecutor(OperationRunner runner, OperationFactory factory) {
    this.runner = runner;
    this.factory = factory;
  }

  @Override public Output<TrimResult> trim(TrimOperationInput input) {
    ResultHolder<TrimResult> task = factory.createTrimOperation(input);
    return runner.run(task);
  }

  @Override public Output<Boolean> append(AppendOperationInput input) {
    ResultHolder<Boolean> task = factory.createAppendOperation(input);
    return runner.run(task);
  }

  @Override
  public Output<Boolean> replaceAudio(ReplaceAudioOperationInput input) {
      ResultHolder<Boolean> task = factory.createReplaceAudioOperation(input);
      return runner.run(task);
  }

  /**
   * Makes one task per call; an implementation may throw instead to mark an operation as
   * unsupported.
   */
  interface OperationFactory {
    ResultHolder<TrimResult> createTrimOperation(TrimOperationInput input);
    ResultHolder<Boolean> createAppendOperation(AppendOperationInput input);
    ResultHolder<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input);
  }

}
