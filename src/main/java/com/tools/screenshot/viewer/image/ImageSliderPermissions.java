/*
 * Gates the storage-dependent actions of ImageSliderActivity behind the WRITE_EXTERNAL_STORAGE
 * runtime permission. Each entry point checks the permission and either calls the activity at once
 * or asks the system, with request code 2 for loading from a URI and code 3 for loading the image
 * file. The activity must forward its permission result to onRequestPermissionsResult, which
 * dispatches on those same codes. For code 2 the URI waits in a static pending request between the
 * ask and the answer.
 */
package com.tools.screenshot.viewer.image;

import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ImageSliderPermissions {

    /**
     * Shared by saveImageWithPermission and the code-2 result branch, so it holds at most one URI.
     * A second request made before the answer arrives replaces the first.
     */
    private static GrantableRequest pendingRequest;

    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] storageAccessPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /*package*/
    static void saveImageWithPermission(ImageSliderActivity activity, Uri uri) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            activity.loadImageFromUri(uri);
        } else {
            // The URI is stored before the system dialog is shown because the permission result
            // arrives later, in a separate callback, with only the request code.
            pendingRequest = new ImageSliderPermissions.PendingUriRequest(activity, uri);
            // Code 2 must match the case in onRequestPermissionsResult that grants this pending
            // request.
            ActivityCompat.requestPermissions(activity, storagePermissions, 2);
        }
    }

    /* package */
    static void ensureStoragePermission(ImageSliderActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storageAccessPermissions)) {
            activity.loadImageFile();
        } else {
            // No pending object is kept for code 3, because the result handler calls loadImageFile
            // directly.
            ActivityCompat.requestPermissions(activity, storageAccessPermissions, 3);
        }
    }

    /* package */
    static void onRequestPermissionsResult(ImageSliderActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The field may be null if no URI was stored for this code, in which case a
                    // grant does nothing.
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    activity.closeOnPermissionDenied();
                }
                // Cleared after both grant and denial, so a later result cannot replay an old URI.
                pendingRequest = null;
                break;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.loadImageFile();
                } else {
                    activity.closeOnPermissionDenied();
                }
        }

    }

    /**
     * Holds the activity only weakly, so the static pendingRequest does not keep a destroyed
     * activity alive. Each callback does nothing once the activity has been collected.
     */
    private static final class PendingUriRequest implements GrantableRequest {
        private final WeakReference<ImageSliderActivity> activityRef;
        private final Uri uri;

        private PendingUriRequest(ImageSliderActivity activity, Uri uri) {
            this.activityRef = new WeakReference<>(activity);
            this.uri = uri;
        }

        @Override
        public void proceed() {
            ImageSliderActivity activity = this.activityRef.get();
            if (activity != null) {
                // Asks again with code 2, so the answer returns through the same case of the
                // result switch.
                ActivityCompat.requestPermissions(activity, storagePermissions, 2);
            }
        }

        @Override
        public void cancel() {
            ImageSliderActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.closeOnPermissionDenied();
            }
        }

        @Override
        public void grant() {
            ImageSliderActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.loadImageFromUri(uri);
            }
        }
    }
}
