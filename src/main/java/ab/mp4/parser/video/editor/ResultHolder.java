/*
 * A unit of work that runs via execute and keeps its value or error.
 */
package ab.mp4.parser.video.editor;

interface ResultHolder<O>
{
    Throwable getError();

    void setError(Throwable error);

    void execute() throws Exception;

    Output<O>  toOutput();

    O getValue();
}
