/*
 * Gates the screenshot-service toggle behind the external-storage write permission. requestToggle
 * switches the service at once when that permission is already held. Otherwise it parks the wanted
 * state in a static pending request and asks the system for the permission with request code 8.
 * The activity must forward its result to onRequestPermissionsResult, which grants the parked
 * request on success or reports denial, and then clears it.
 */
package com.tools.screenshot.widget;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ScreenshotPermissionHelper {
    private static final String[] storagePermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Shared static slot: a second requestToggle before the result arrives replaces the first, so
     * only the last requested state is applied.
     */
    private static GrantableRequest pendingRequest;

    static void requestToggle(ToggleScreenshotServiceActivity activity, boolean enabled) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.toggleService(enabled);
        } else {
            pendingRequest = new ScreenshotPermissionRequest(activity, enabled);
            ActivityCompat.requestPermissions(activity, storagePermissions, 8);
        }
    }

    static void onRequestPermissionsResult(ToggleScreenshotServiceActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Null when nothing was parked, for example after the result for code 8 has
                    // already been handled and the slot cleared.
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    activity.onPermissionDenied();
                }
                // Cleared on both outcomes, so a later result with the same code cannot replay an
                // old toggle.
                pendingRequest = null;
                break;
            // Results for other request codes leave the pending request untouched.
            default:
                break;
        }
    }

    private static final class ScreenshotPermissionRequest implements GrantableRequest {

        /**
         * Held weakly so the static pending request does not keep a destroyed activity alive. Each
         * callback does nothing once the activity has been collected.
         */
        private final WeakReference<ToggleScreenshotServiceActivity> activityRef;
        private final boolean enabled;

        private ScreenshotPermissionRequest(ToggleScreenshotServiceActivity activity, boolean enabled) {
            this.activityRef = new WeakReference<>(activity);
            this.enabled = enabled;
        }

        @Override
        public void proceed() {
            ToggleScreenshotServiceActivity activity = activityRef.get();
            if (activity != null) {
                // Re-issues the same system request with code 8, so the answer again comes back
                // through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, storagePermissions, 8);
            }
        }

        @Override
        public void cancel() {
            ToggleScreenshotServiceActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPermissionDenied();
            }
        }

        @Override
        public void grant() {
            ToggleScreenshotServiceActivity activity = activityRef.get();
            if (activity != null) {
                activity.toggleService(enabled);
            }
        }
    }


}
