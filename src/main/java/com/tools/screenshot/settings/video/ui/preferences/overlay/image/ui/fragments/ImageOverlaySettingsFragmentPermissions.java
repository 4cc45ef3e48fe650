/*
 * Requests the storage permission for the overlay settings fragment and runs its picker callback
 * once access is held, whether it was granted earlier or by the user's answer.
 */
package com.tools.screenshot.settings.video.ui.preferences.overlay.image.ui.fragments;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ImageOverlaySettingsFragmentPermissions {

    private static final int REQUEST_STORAGE = 1;

    static void requestStoragePermission(ImageOverlaySettingsFragment fragment) {

        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), permissions)) {
            fragment.onStoragePermissionGranted();
        } else {
            fragment.requestPermissions(permissions, REQUEST_STORAGE);
        }
    }


    static void handlePermissionResult(ImageOverlaySettingsFragment fragment, int requestCode, int[] grantResults) {
        // Only REQUEST_STORAGE is acted on; a denial does nothing, so the picker does not open.
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.onStoragePermissionGranted();
                }
                break;
        }
    }

}
