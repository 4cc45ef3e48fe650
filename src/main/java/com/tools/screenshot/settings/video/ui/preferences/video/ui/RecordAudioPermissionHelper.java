/*
 * Asks for the record-audio runtime permission for VideoSettingsActivity and runs a callback once
 * the permission is held. requestRecordAudio calls the activity at once when the permission is
 * already granted. Otherwise it stores a pending request in a static field and shows the system
 * dialog. The activity must pass its permission result to handlePermissionResult, which fires the
 * stored request only when the results verify as granted, then clears it.
 */
package com.tools.screenshot.settings.video.ui.preferences.video.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.tools.screenshot.ui.common.Function;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Wrappers for all the permission stuff to handle requesting permissions.
 */
final class RecordAudioPermissionHelper {

    private static final String[] recordAudioPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Only one request is remembered at a time, so a second call made before the result arrives
     * replaces the first, and only the latest callback can run.
     */
    private static GrantableRequest pendingRequest;

    static void requestRecordAudio(VideoSettingsActivity activity, Function whenGranted) {
        if (PermissionUtils.hasSelfPermissions(activity, recordAudioPermissions)) {
            activity.onRecordAudioPermissionGranted(whenGranted);
        } else {
            pendingRequest = new PendingRecordAudioRequest(activity, whenGranted);
            // The request code 11 must match the case in handlePermissionResult, or the result is
            // ignored and the pending request stays stored.
            ActivityCompat.requestPermissions(activity, recordAudioPermissions, 11);
        }
    }

    static void handlePermissionResult(VideoSettingsActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                }
                // Cleared whether the permission was granted or denied, so a denied request can
                // never fire on a later result.
                pendingRequest = null;
                break;
        }
    }

    private static final class PendingRecordAudioRequest implements GrantableRequest {

        /**
         * Held weakly so a pending request does not keep a finished activity alive; if the
         * activity is gone, proceed and grant do nothing.
         */
        private final WeakReference<VideoSettingsActivity> activityRef;
        private final Function callback;

        private PendingRecordAudioRequest(VideoSettingsActivity activity, Function callback) {
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void proceed() {
            VideoSettingsActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, recordAudioPermissions, 11);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            VideoSettingsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onRecordAudioPermissionGranted(callback);
            }
        }
    }
}
