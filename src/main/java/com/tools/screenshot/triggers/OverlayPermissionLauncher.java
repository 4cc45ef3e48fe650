/*
 * Opens the overlay permission screen from a Fragment for a result, trying up to five
 * IntentFactory intents in a fixed order. When an attempt throws ActivityNotFoundException, the
 * error is logged and the next intent is tried. The first intent that starts returns at once. The
 * result comes back to the fragment under the given request code.
 */
package com.tools.screenshot.triggers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import app.doodle.common.intent.IntentFactory;

import timber.log.Timber;

/**
 * Opens the overlay permission screen, falling back to alternative intents
 * when one of them cannot be resolved.
 */
@RequiresApi(23)
public class OverlayPermissionLauncher {

    private final IntentFactory intentFactory;

    OverlayPermissionLauncher(IntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    void launchOverlayPermissionScreen(Fragment fragment, int request) {
        Intent intent = intentFactory.grantOverlayPermission();
        // Only ActivityNotFoundException moves the chain on to the next intent; any other
        // exception ends it and reaches the caller.
        try {
            fragment.startActivityForResult(intent, request);
            return;
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        intent = intentFactory.grantOverlayPermissionHacked();
        try {
            fragment.startActivityForResult(intent, request);
            return;
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        intent = intentFactory.openGrantOverlayPermissionScreen();
        try {
            fragment.startActivityForResult(intent, request);
            return;
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        intent = intentFactory.openGrantOverlayPermissionScreenHacked();
        try {
            fragment.startActivityForResult(intent, request);
            return;
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
        // This last attempt has no catch, so if even the settings screen cannot be resolved,
        // ActivityNotFoundException reaches the caller.
        fragment.startActivityForResult(intentFactory.openSettingsScreen(), request);
    }

}
