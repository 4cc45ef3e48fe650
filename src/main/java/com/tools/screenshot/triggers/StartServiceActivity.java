/*
 * Short-lived activity that starts screen capture. It injects the ScreenshotManager, gets storage
 * write permission through the permissions dispatcher, and starts the manager. It finishes as soon
 * as the manager reports a start or stop. It also passes activity results to the manager, which
 * receives this activity before capture starts.
 */
package com.tools.screenshot.triggers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class StartServiceActivity extends Activity implements ScreenshotManager.Listener {
    @Inject
    ScreenshotManager screenshotManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponentFactory.create(this).inject(this);

        // When capture is disabled, the activity closes without asking for permission.
        if (screenshotManager.isEnabled()) {
            screenshotManager.setListener(this);
            screenshotManager.withActivity(this);
            StoragePermissionHelper.requestStoragePermissionOrStart(this);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result here lets the dispatcher call startCapture or
        // onStoragePermissionDenied after the user answers.
        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager consumes the results it recognizes; only the others reach the default
        // handling.
        if (!screenshotManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startCapture() {
        // Checked again because this runs after the permission answer, possibly well after
        // onCreate.
        if (screenshotManager.isEnabled()) {
            screenshotManager.start();
        } else {
            finish();
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        screenshotManager.stop();
    }

    @Override
    public void onStart(boolean startSuccess) {
        finish();
    }

    @Override
    public void onStop(boolean stopSuccess) {
        finish();
    }
}
