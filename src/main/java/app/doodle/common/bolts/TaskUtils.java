/*
 * Helpers for Bolts tasks: run a callable in the background with failures logged, and read a
 * result without throwing.
 */
package app.doodle.common.bolts;

import android.support.annotation.Nullable;

import bolts.Task;

import java.util.concurrent.Callable;

import timber.log.Timber;

public final class TaskUtils {

  public static <V> void callInBackground(Callable<V> callable) {
    Task.callInBackground(callable).continueWith(new ExceptionLoggerContinuation<>());
  }

  /**
   * Returns null when the task is null, not yet completed, or failed; a failure is logged first.
   */
  @Nullable public static <T> T getResult(Task<T> task) {
    T result = null;
    if (task != null) {
      Exception e = task.getError();
      if (e == null) {
        if (task.isCompleted()) {
          result = task.getResult();
        }
      } else {
        Timber.e(e);
      }
    }
    return result;
  }

  private TaskUtils() {}
}
