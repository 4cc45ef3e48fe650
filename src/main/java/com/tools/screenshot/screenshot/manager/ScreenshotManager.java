/*
 * Defines the app's screenshot manager contract. A caller attaches a host screen, starts or stops
 * capture support, routes activity results back in, observes start and stop outcomes, and asks
 * that given paths be ignored. Event carries which of the two service transitions happened.
 */
package com.tools.screenshot.screenshot.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

// this interface should be our only entry point to enable/disable screenshots in the app
public interface ScreenshotManager {

    /**
     * associate screenshot manager with a fragment/activity
     */
    void withFragment(Fragment fragment);

    void withActivity(Activity activity);

    /**
     * @param resultCode result code of the activity result
     * @param resultData used to initiate media projection
     * @return true if the activity result was handled, false otherwise
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent resultData);

    /**
     * Start screenshot manager
     */
    void start();

    /**
     * Stop screenshot manager
     */
    void stop();

    void setListener(@Nullable Listener listener);

    /**
     * this is app wide setting, does not reflect if there are any currently listening clients
     *
     * @return true if screenshot manager is running, false otherwise
     */
    boolean isEnabled();

    void ignore(String... paths);

    /**
     * Receives the success flag of each start or stop attempt.
     */
    interface Listener {

        void onStart(boolean success);

        void onStop(boolean success);
    }

    class Event {

        public enum Type {
            SERVICE_STOPPED, SERVICE_STARTED
        }

        /**
         * Public and mutable, but the constructor is package-private, so only this package creates
         * events.
         */
        public Type event;

        Event(Type event) {
            this.event = event;
        }
    }
}
