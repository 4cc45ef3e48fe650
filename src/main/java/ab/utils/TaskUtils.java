package ab.utils;

import android.support.annotation.Nullable;

import bolts.Task;

import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Helpers around Bolts tasks: reading a result without throwing, and running a callable on the UI
 * thread executor.
 */
public final class TaskUtils
{
    private TaskUtils()
    {
    }

    @Nullable
    public static <T> T getResult(Task<T> task)
    {
        T retVal = null;

        // Null is returned for a null task, for a task with an error (which is logged) and for a
        // task not yet completed.
        if (task != null)
        {
            Exception error = task.getError();

            if (error != null)
            {
                Timber.e(error);
            }
            else if (task.isCompleted())
            {
                retVal = task.getResult();
            }
        }

        return retVal;
    }

    public static <T> Task<T> callOnUi(Callable<T> callable)
    {
        return Task.call(callable, Task.UI_THREAD_EXECUTOR);
    }
}
