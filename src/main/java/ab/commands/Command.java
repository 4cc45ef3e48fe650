/*
 * Contract for a unit of work on a model M, with progress values P and a result R that may be
 * null.
 */
package ab.commands;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface Command<M, P, R> {
    void setListener(ICommandListener<M, P, R> listener);

    M getModel();

    void setModel(@NonNull M model);

    @Nullable
    R execute();

    void executeAsync();
}
