package com.tools.screenshot.triggers;

import permissions.dispatcher.PermissionUtils;

/**
 * Starts the screenshot service only once storage read and write permissions are held.
 */
final class StoragePermissionHelper {
    private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(TriggersFragment triggersFragment) {
        if (PermissionUtils.hasSelfPermissions(triggersFragment.getActivity(), storagePermissions)) {
            triggersFragment.startService();
        } else {
            // 9 is the request code checked in handlePermissionResult
            triggersFragment.requestPermissions(storagePermissions, 9);
        }
    }

    /**
     * Ignores other request codes. A denial, or an empty result array, leaves the service stopped.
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
}
