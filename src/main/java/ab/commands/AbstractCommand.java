/*
 * Runs work on a model of type M, reports progress of type P and returns a result of type R to an
 * optional listener. Subclasses implement only executeOrThrow and read the model field, so
 * setModel must be called before either execute method. execute runs the work on the calling
 * thread and turns any exception into a logged null result. executeAsync runs execute on a
 * background Task and hands onStart and onEnd to TaskUtils.callOnUi, and publishProgressOnUiThread
 * passes progress through callOnUi the same way.
 */
package ab.commands;

import ab.utils.TaskUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bolts.Task;

import java.util.concurrent.Callable;

import timber.log.Timber;

public abstract class AbstractCommand<M, P, R> implements Command<M, P, R>
{
    /**
     * Package-visible so subclasses can check it before publishing progress; while it is null, no
     * callbacks are made.
     */
    @Nullable
    ICommandListener<M, P, R> listener;

    M model;

    @Override
    public void setModel(@NonNull M model) {
        this.model = model;
    }

    @Override
    public void setListener(@NonNull ICommandListener<M, P, R> listener) {
        this.listener = listener;
    }

    @Override
    public M getModel() {
        return this.model;
    }

    @Override
    public R execute() {
        // Starts as null, so a thrown exception yields a null result that callers must accept; the
        // cast on return is unchecked.
        Object result = null;
        try {
            result = executeOrThrow();
        } catch (final Exception e) {
            Timber.e(e);
        }
        Timber.v("model=%s result=%s", model, result);
        return (R) result;
    }

    protected abstract R executeOrThrow() throws Exception;

    @Override
    public void executeAsync() {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TaskUtils.callOnUi(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        onStart();
                        return null;
                    }
                });
                // Runs on the background thread; an exception inside the work still reaches onEnd,
                // as a null result.
                final R result = execute();
                TaskUtils.callOnUi(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        onEnd(result);
                        return null;
                    }
                });
                return null;
            }
        });
    }

    protected void onStart() {
        if (listener != null) {
            listener.onStart(model);
        }
    }

    protected void onEnd(final R result) {
        if (listener != null) {
            listener.onEnd(result);
        }
    }

    /**
     * Called from executeOrThrow on the background thread; the value goes through callOnUi and
     * then to the listener, if one is set.
     */
    protected void publishProgressOnUiThread(final P progress) {
        TaskUtils.callOnUi(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                notifyProgress(progress);
                return null;
            }
        });
    }

    private void notifyProgress(final P progress) {
        if (listener != null) {
            listener.onProgressUpdate(progress);
        }
    }
}
