/*
 * Adapts a ResultHolder to the Output interface by forwarding error and result lookups to the held
 * instance.
 */
package ab.mp4.parser.video.editor;

class FutureOutput<T> implements Output<T>
{
    private final ResultHolder<T> future;

    FutureOutput(ResultHolder<T> future)
    {
        this.future = future;
    }

    @Override
    public Throwable error()
    {
        return this.future.getError();
    }

    @Override
    public T getResult()
    {
        return this.future.getValue();
    }
}
