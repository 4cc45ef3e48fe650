/*
 * Gates the save-directory picker behind the external-storage write permission.
 * requestPickDirectory goes straight to the fragment's pickDirectory when the permission is held.
 * Otherwise it stores the fragment and the path as a static pending request and asks through the
 * fragment. The fragment's onRequestPermissionsResult must call handlePermissionResult, which
 * replays pickDirectory with the stored path only when the results verify as granted.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Wrappers for all the permission stuff to handle requesting permissions.
 */
final class VideoOptionsPermissionHelper {

    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static GrantableRequest pendingRequest;

    static void requestPickDirectory(VideoOptionsSettingsFragment fragment, String savePath) {
        // Uses fragment.getActivity(), so this must only be called while the fragment is attached.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.pickDirectory(savePath);
        } else {
            pendingRequest = new PendingSaveLocationRequest(fragment, savePath);
            // Asking through the fragment, not the activity, routes the result to the fragment's
            // onRequestPermissionsResult. Code 10 there must match the case below.
            fragment.requestPermissions(storagePermissions, 10);
        }
    }

    static void handlePermissionResult(VideoOptionsSettingsFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Reset on both outcomes, so a denial drops the stored path and a later grant
                // cannot pick with a stale one.
                pendingRequest = null;
                break;
        }
    }

    private static final class PendingSaveLocationRequest implements GrantableRequest {

        /**
         * Weak so the pending request does not pin a destroyed fragment; grant then does nothing.
         */
        private final WeakReference<VideoOptionsSettingsFragment> fragmentRef;
        private final String savePath;

        private PendingSaveLocationRequest(VideoOptionsSettingsFragment fragment, String savePath) {
            fragmentRef = new WeakReference<>(fragment);
            this.savePath = savePath;
        }

        @Override
        public void proceed() {
            VideoOptionsSettingsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(storagePermissions, 10);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            VideoOptionsSettingsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.pickDirectory(savePath);
            }
        }
    }
}
