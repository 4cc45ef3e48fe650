/*
 * Loads the images of ImagesFragment only once WRITE_EXTERNAL_STORAGE is granted, asking through
 * the fragment with request code 4 and loading again when that result reports a grant.
 */
package com.tools.screenshot.viewer.image;

import permissions.dispatcher.PermissionUtils;

final class ImagesFragmentPermissions {
    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /* package */
    static void ensureStoragePermission(ImagesFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.loadImages();
        } else {
            // The fragment's own requestPermissions is used so that the result is delivered to the
            // fragment, which must pass it to onRequestPermissionsResult.
            fragment.requestPermissions(storagePermissions, 4);
        }
    }

    /* package */
    static void onRequestPermissionsResult(ImagesFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // A denial does nothing here, so the list simply stays unloaded.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.loadImages();
                }
        }

    }
}
