package com.tools.screenshot.utils;

import ab.utils.ActivityUtils;
import ab.utils.FileUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.doodle.common.intent.IntentFactory;
import app.doodle.common.utils.Toaster;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.dialogs.DialogFactory;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shares one image through the app's FileProvider in a chooser, with the download message unless
 * the user is premium. An image the provider cannot serve lies outside the shareable folders, so
 * the user is offered to reset the save location; no app to share with gives a toast.
 */
public class FileSharer {

    private final IntentFactory intentFactory;
    private final Toaster toaster;
    private final DialogFactory dialogFactory;

    @Inject
    FileSharer(IntentFactory intentFactory, Toaster toaster, DialogFactory dialogFactory) {
        this.intentFactory = intentFactory;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
    }

    /**
     * @return true if the chooser was started
     */
    public boolean shareImage(Activity activity, String path, boolean premiumUser) {
        File image = new File(path);
        Uri uri = FileUtils.getUri(activity, image);
        if (uri == null) {
            // The reset dialog finishes the activity when it is dismissed.
            String message = String.format(Locale.getDefault(), "'%s' %s", image.getParent(),
                    activity.getString(R.string.reset_save_loc_on_save_failure));
            dialogFactory.newResetSaveLocationBuilder(activity)
                    .setMessage(message)
                    .show();
            return false;
        }

        String text = premiumUser ? null : String.format(Locale.getDefault(), "%s %s %s",
                activity.getString(R.string.download),
                activity.getString(R.string.app_name),
                "https://download.example/app");
        Intent chooser = Intent.createChooser(intentFactory.shareImageWithContentUri(uri, text),
                activity.getString(R.string.share));
        if (ActivityUtils.startSafely(activity, chooser)) {
            return true;
        }
        toaster.showShortMessage(R.string.no_suitable_app_found);
        return false;
    }
}
