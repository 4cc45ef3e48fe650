/*
 * Base task that keeps the result, the error and one output view of itself. Subclasses call
 * execute here first to reset both, then set result once their work succeeds.
 */
package ab.mp4.parser.video.editor;

abstract class OperationTask<O> implements ResultHolder<O> {

  private final Output<O> output = new FutureOutput<>(this);
  private Throwable error;
  O result;

  @Override
  public void setError(Throwable error) {
    this.error = error;
  }

  @Override
  public Throwable getError() {
    return error;
  }

  @Override
  public void execute() throws Exception {
    error = null;
    result = null;
  }

  @Override
  public Output<O> toOutput() {
    return output;
  }

  @Override
  public O getValue() {
    return result;
  }

}
