package com.tools.screenshot;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import ab.utils.AbstractReleaseTree;

import com.flurry.android.FlurryAgent;

import timber.log.Timber;

/**
 * The application: plants the Timber tree (every message in a debuggable build, INFO and above
 * otherwise) and starts the Flurry analytics agent, which reports its session start to
 * {@link #onFlurrySessionStarted()} through FlurryListener.
 */
public class ScreenshotCaptureApplication extends Application {

    private static final String FLURRY_API_KEY = "FLURRY_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Timber.plant(debuggable ? new Timber.DebugTree() : new ReleaseTree());

        new FlurryAgent.Builder()
                .withListener(FlurryListener.INSTANCE)
                .build(this, FLURRY_API_KEY);
    }

    static void onFlurrySessionStarted() {
        Timber.d("Flurry session started");
    }

    /**
     * Sends the messages a release build keeps to the system log.
     */
    private static class ReleaseTree extends AbstractReleaseTree {
        @Override
        public void logReleaseMessage(int priority, String tag, String message, Throwable t) {
            // Timber has already appended the stack trace of t to the message.
            Log.println(priority, tag != null ? tag : "Screenshot", message);
        }
    }
}
