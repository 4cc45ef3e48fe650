/*
 * Callbacks for a command's start with its model, for each progress value, and for its result,
 * which may be null.
 */
package ab.commands;

import android.support.annotation.Nullable;

public interface ICommandListener<M, P, R> {
    public void onStart(M model);

    public void onProgressUpdate(P value);

    public void onEnd(@Nullable R value);
}
