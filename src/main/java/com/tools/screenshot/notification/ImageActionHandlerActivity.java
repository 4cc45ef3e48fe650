/*
 * Handles the delete and share actions fired from image notifications. onCreate rejects an intent
 * with no action, injects dependencies and cancels the originating notification. It then goes
 * through StoragePermissionHelper, so handleAction runs only once
 * write-storage permission is held. Delete removes the file through DeleteMediaViewModel, shows a
 * toast and finishes. Share waits for the billing config and finishes only after FileSharer
 * reports success.
 */
package com.tools.screenshot.notification;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import app.doodle.common.utils.Toaster;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.monetization.BillingViewModel;
import com.tools.screenshot.ui.common.LanguageContextAwareActivity;
import com.tools.screenshot.utils.FileSharer;
import com.tools.screenshot.utils.TimberUtils;
import com.tools.screenshot.viewmodel.DeleteMediaViewModel;

import java.io.File;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Handles image delete and share intents.
 */
@RuntimePermissions
public class ImageActionHandlerActivity extends LanguageContextAwareActivity {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    Toaster toaster;
    @Inject
    FileSharer fileSharer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // The check runs before injection, so an empty action finishes without building the
        // component. handleAction depends on this, because a switch on a null string throws a
        // NullPointerException.
        if (TextUtils.isEmpty(action)) {
            TimberUtils.sendStacktrace("ImageActionHandlerActivity action is null or empty");
            finish();
            return;
        }

        AppComponentFactory.create(this).inject(this);
        // 0 means no notification to cancel, and it is also the value read when the extra is
        // absent or null.
        int notificationId = getIntent().getIntExtra("notification.id", 0);
        if (notificationId != 0) {
            // Cancel notification if it exists.
            NotificationManagerCompat.from(this).cancel(notificationId);
        }
        StoragePermissionHelper.requestStoragePermission(this, action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run handleAction once the user grants storage
        // permission.
        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    void handleAction(String action) {
        // Both known actions read the path from the same "image.path" extra. Any other action is
        // reported and closes the activity.
        switch (action) {
            case "delete":
                deleteImage(getIntent().getStringExtra("image.path"));
                break;
            case "share":
                shareImage(getIntent().getStringExtra("image.path"));
                break;
            default:
                TimberUtils.sendStacktrace("Unknown ImageActionHandlerActivity action=" + action);
                finish();
                break;
        }
    }

    private void deleteImage(String imagePath) {
        ViewModelProviders.of(this, viewModelFactory)
                .get(DeleteMediaViewModel.class)
                .delete(new File(imagePath));
        // The toast and finish follow as soon as delete returns, without waiting for any result
        // from the view model.
        toaster.showShortMessage(R.string.deleted);
        finish();
    }

    private void shareImage(String imagePath) {
        BillingViewModel viewModel =
                ViewModelProviders.of(this, viewModelFactory).get(BillingViewModel.class);
        // The observer can fire more than once. The activity finishes only when sharing succeeds,
        // so after a failure it stays open and a later config emission tries again. A null config
        // counts as a non-premium user.
        viewModel.getBillingConfig().observe(this, config -> {
            boolean premiumUser = config != null && config.isPremiumUser();
            if (fileSharer.shareImage(this, imagePath, premiumUser)) {
                finish();
            }
        });
    }

}
