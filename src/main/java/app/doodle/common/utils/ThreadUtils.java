package app.doodle.common.utils;

import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import timber.log.Timber;

/**
 * Blocks until background work is done; a failed or interrupted wait is logged, not thrown.
 */
public final class ThreadUtils {

    public static void waitFor(Future<?> future) {
        try {
            future.get();
        } catch (ExecutionException e) {
            Timber.e(e);
        } catch (InterruptedException e) {
            Timber.e(e);
            Thread.currentThread().interrupt();
        }
    }

    public static void waitFor(Collection<? extends Future<?>> futures) {
        for (Future<?> future : futures) {
            waitFor(future);
        }
    }

    private ThreadUtils() {}
}
