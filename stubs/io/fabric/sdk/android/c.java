/*
 * Stand-in for Fabric's obfuscated initialisation task "c" (not served here): runs a Kit's
 * onPreExecute, doInBackground and onPostExecute on the given executor, logging each run.
 */
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.concurrency.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Executor;

import timber.log.Timber;

class c<Result> {

    private final Kit<Result> kit;

    c(Kit<Result> kit) {
        this.kit = kit;
    }

    Collection<Task> getDependencies() {
        return Collections.emptyList();
    }

    void executeOnExecutor(Executor executor, Void... params) {
        executor.execute(() -> {
            if (kit.onPreExecute()) {
                kit.onPostExecute(kit.doInBackground());
                Timber.d("kit %s initialised", kit.getIdentifier());
            }
        });
    }
}
