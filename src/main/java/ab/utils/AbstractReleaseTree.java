package ab.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import timber.log.Timber;

/**
 * Simple custom tree to allow logging/reporting crashes under release builds
 */
public abstract class AbstractReleaseTree extends Timber.Tree
{
    /**
     * Only INFO and higher reach logReleaseMessage.
     */
    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {

        // Skip VERBOSE and DEBUG messages
        if (priority == Log.VERBOSE || priority == Log.DEBUG)
            return;

        logReleaseMessage(priority, tag, message, t);
    }

    /**
     * Receives messages of INFO priority and higher.
     */
    public abstract void logReleaseMessage(int priority, String tag, String message, Throwable t);
}
