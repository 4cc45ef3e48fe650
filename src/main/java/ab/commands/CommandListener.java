/*
 * A no-op ICommandListener, so a caller can subclass it and override only the callbacks it needs.
 */
package ab.commands;

import android.support.annotation.Nullable;

public class CommandListener<M, P, R> implements ICommandListener<M, P, R> {
    @Override
    public void onStart(M model) {

    }

    @Override
    public void onProgressUpdate(P value) {

    }

    @Override
    public void onEnd(@Nullable R value) {

    }
}
