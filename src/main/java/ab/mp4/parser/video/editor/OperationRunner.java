/*
 * Runs a task on the calling thread, stores any throwable as the task's error, and then returns
 * its output.
 */
package ab.mp4.parser.video.editor;

class OperationRunner {

  <O> Output<O> run(ResultHolder<O> task) {
    try {
      task.execute();
    } catch (Throwable e) {
      e.printStackTrace();
      task.setError(e);
    }
    return task.toOutput();
  }

}
