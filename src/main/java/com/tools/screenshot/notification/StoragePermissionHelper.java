/*
 * Runs an image action only once write-storage permission is held. If the permission is already
 * granted, the action runs at once. Otherwise the action is kept in a static pending request and
 * the system dialog is shown with request code 0. The activity must forward its permission result
 * to onPermissionResult, which runs the kept action only if every permission was granted and
 * clears it either way.
 */
package com.tools.screenshot.notification;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Only one request is kept; a second request made before the result arrives replaces the
     * first.
     */
    private static GrantableRequest pendingRequest;

    static void requestStoragePermission(ImageActionHandlerActivity activity, String action) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.handleAction(action);
        } else {
            pendingRequest = new PendingImageActionRequest(activity, action);
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }

    static void onPermissionResult(ImageActionHandlerActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared even on denial, so a denied action is dropped and never retried.
                pendingRequest = null;
                break;
        }
    }

    private static final class PendingImageActionRequest implements GrantableRequest {
        /**
         * Weak so that a kept request does not keep a finished activity alive; grant and proceed
         * do nothing once the activity has been collected.
         */
        private final WeakReference<ImageActionHandlerActivity> activityRef;
        private final String action;

        private PendingImageActionRequest(ImageActionHandlerActivity activity, String action) {
            this.activityRef = new WeakReference<>(activity);
            this.action = action;
        }

        @Override
        public void proceed() {
            ImageActionHandlerActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, storagePermissions, 0);
            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            ImageActionHandlerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleAction(action);
            }
        }
    }

}
