package com.tools.screenshot.triggers;

import android.Manifest.permission;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Checks and requests the storage permission for {@link StartServiceActivity}.
 */
final class StoragePermissionHelper2 {

    /**
     * Request code that ties the permission result back to this request; other codes are ignored.
     */
    private static final int REQUEST_CODE_STORAGE = 7;

    /**
     * Only write access is requested here.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{permission.WRITE_EXTERNAL_STORAGE};

    /**
     * When the permission is already held, the activity continues right away without showing a
     * dialog.
     */
    static void requestStoragePermissionOrStart(StartServiceActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startCapture();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    static void onPermissionResult(StartServiceActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // An empty result array, for example after the request is cancelled, is treated as
                // a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startCapture();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
        }
    }

}
