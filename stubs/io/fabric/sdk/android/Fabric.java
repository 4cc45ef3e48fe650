/*
 * Stand-in for Fabric (not served here): only the executor on which the checked-in Kit runs its
 * initialisation. No kit sends anything.
 */
package io.fabric.sdk.android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fabric {

    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
