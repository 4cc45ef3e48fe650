/*
 * Runs a camera action straight away when the permission is held. Otherwise it keeps the action as
 * a single static pending request and asks the system for the permission. The activity's result
 * callback then runs the action only if the results verify as granted.
 */
package com.tools.screenshot.settings.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.tools.screenshot.ui.common.Function;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Handles requests for the camera permission on behalf of SettingsActivity
 */

final class CameraPermissionHelper {
    private final static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Only one request is kept, so a new request replaces an earlier one still waiting for its
     * result.
     */
    private static GrantableRequest pendingRequest;

    static void requestCameraPermission(SettingsActivity activity, Function function) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.runCameraAction(function);
        } else {
            pendingRequest = new CameraGrantRequest(activity, function);
            // Request code 6 here must match the case in onPermissionResult.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 6);
        }
    }

    static void onPermissionResult(SettingsActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared whether the permission was granted or denied, so a later result with the
                // same code runs nothing.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    private final static class CameraGrantRequest implements GrantableRequest {
        /**
         * Held weakly so a pending request does not keep a finished activity reachable; proceed
         * and grant then do nothing.
         */
        private final WeakReference<SettingsActivity> activityRef;
        private final Function function;

        private CameraGrantRequest(SettingsActivity activity, Function function) {
            this.activityRef = new WeakReference<>(activity);
            this.function = function;
        }

        @Override
        public void proceed() {
            SettingsActivity activity = activityRef.get();
            if (activity == null) return;
            // Asks again with the same code, so the result comes back through onPermissionResult.
            ActivityCompat.requestPermissions(activity, cameraPermissions, 6);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SettingsActivity activity = activityRef.get();
            if (activity == null) return;
            activity.runCameraAction(function);
        }
    }
}
