package ab.mp4.parser.video.editor;

/**
 * Outcome of an operation: the error when it failed, else the result.
 */
public interface Output<T> {

    Throwable error();

    T getResult();
}
