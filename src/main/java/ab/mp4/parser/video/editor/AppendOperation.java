/*
 * Base for append tasks that checks the input is non-null and keeps it for subclasses to read when
 * they execute.
 */
package ab.mp4.parser.video.editor;

abstract class AppendOperation extends OperationTask<Boolean> {

    final AppendOperationInput input;

    AppendOperation(AppendOperationInput input) {
        Preconditions2.checkNotNull(input, "must provide input");
        this.input = input;
    }
}
