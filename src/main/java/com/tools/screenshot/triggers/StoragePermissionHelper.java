/*
 * Keeps two separate permission flows, each with its own request code and permission set. The
 * fragment flow asks for read and write under code 9 and starts the service when verifyPermissions
 * accepts the grants; a denial does nothing. The activity flow asks for write only under code 7
 * and reports a denial back to the activity. Each result handler acts only on the code that its
 * own request used.
 */
package com.tools.screenshot.triggers;

import android.Manifest.permission;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Starts the screenshot service only once storage read and write permissions are held.
 * Also checks and requests the storage permission for {@link StartServiceActivity}.
 */
final class StoragePermissionHelper {

    /**
     * Request code for the activity flow; onPermissionResult acts only on this value.
     */
    private static final int REQUEST_CODE_STORAGE = 7;

    /**
     * Only write access is requested for {@link StartServiceActivity}.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Read and write together for the fragment flow; both must already be held to skip the prompt.
     */
    private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(TriggersFragment triggersFragment) {
        // When both permissions are already held, no dialog is shown and the service starts
        // directly.
        if (PermissionUtils.hasSelfPermissions(triggersFragment.getActivity(), storagePermissions)) {
            triggersFragment.startService();
        } else {
            // 9 is the request code checked in handlePermissionResult
            triggersFragment.requestPermissions(storagePermissions, 9);
        }
    }

    /**
     * Any code other than 9, and a denied request, returns without action, so the service stays
     * stopped.
     */
    static void handlePermissionResult(TriggersFragment triggersFragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    triggersFragment.startService();
                    return;
                }
                return;
            default:
                return;
        }
    }

    static void requestStoragePermissionOrStart(StartServiceActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.startCapture();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Unlike the fragment handler, a denial here is reported through onStoragePermissionDenied;
     * results with any other code fall through the switch without action.
     */
    static void onPermissionResult(StartServiceActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startCapture();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
        }
    }
}
