/*
 * Base for trim tasks that checks the input is non-null and keeps it for subclasses.
 */
package ab.mp4.parser.video.editor;

abstract class TrimOperation extends OperationTask<TrimResult> {

  final TrimOperationInput input;

  TrimOperation(TrimOperationInput input) {
    Preconditions2.checkNotNull(input, "must provide input");
    this.input = input;
  }

}
