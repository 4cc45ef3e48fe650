/*
 * Logs a finished task's error, if any, and returns null, so the follow-on task gets a null
 * result.
 */
package app.doodle.common.bolts;

import bolts.Continuation;
import bolts.Task;

import timber.log.Timber;

public class ExceptionLoggerContinuation<TTaskResult, TContinuationResult>
    implements Continuation<TTaskResult, TContinuationResult> {
  @Override
  public TContinuationResult then(Task<TTaskResult> task) throws Exception {

    if (task.getError() != null) {
      Timber.e(task.getError());
    }

    return null;
  }
}
