/*
 * Prints and shares image files and reports an image's pixel size. Sharing goes through
 * `IntentUtils`, which returns null when no app can take the intent. `showChooser` then silently
 * does nothing for a null intent. Every share intent carries a promotional text unless the caller
 * says the user has an active subscription.
 */
package com.tools.screenshot.utils;

import ab.utils.FileUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.helpers.ui.activities.PrintDialogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class ImageUtils {

    public static void print(Context context, File imageFile) {
        // A null URI from `FileUtils.getUri` is only logged, and no print screen is opened.
        Uri uri = FileUtils.getUri(context, imageFile);
        if (uri != null) {
            Intent printActivity = new Intent(context, PrintDialogActivity.class);
            printActivity.setDataAndType(uri, "image/*");
            printActivity.putExtra("title", FileUtils.getFileName(imageFile));
            context.startActivity(printActivity);
        } else {
            Timber.e("uri=null for imageFile=%s", imageFile);
        }
    }

    /**
     * Returns a string such as "1080 x 1920".
     */
    public static String getResolution(File image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // `inJustDecodeBounds` makes the decoder read only the image header, so no pixel memory is
        // allocated. If decoding fails, `BitmapFactory` reports -1 for both sides, giving "-1 x
        // -1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        return width + " x " + height;
    }

    /**
     * The URIs are passed through unchanged as the stream list of a multiple-item share.
     */
    public static void shareImages(Context context, ArrayList<Uri> images, boolean hasActiveSubscription) {
        Intent shareIntent = IntentUtils.createUrisImageShareIntent(context, images, getDownloadMessage(context, hasActiveSubscription));
        String title = context.getString(R.string.share);
        showChooser(context, shareIntent, title);
    }

    public static void share(Context context, File imageFile, boolean hasActiveSubscription) {
        Intent shareIntent = getShareIntent(context, imageFile, hasActiveSubscription);
        String title = context.getString(R.string.share);
        showChooser(context, shareIntent, title);
    }

    /**
     * Returns null when no installed app accepts an image share.
     */
    @Nullable
    public static Intent getShareIntent(Context context, File imageFile, boolean hasActiveSubscription) {
        return IntentUtils.createFileImageShareIntent(context, imageFile, getDownloadMessage(context, hasActiveSubscription));
    }

    private static void showChooser(Context context, Intent shareIntent, String title) {
        if (shareIntent != null) {
            // The "loading" toast is shown before the chooser starts, because the chooser can take
            // a moment to appear.
            Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();
            Intent chooser = Intent.createChooser(shareIntent, title);
            // `FLAG_ACTIVITY_NEW_TASK` lets this start from a non-Activity context such as a
            // service or the application.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShortToast(context, R.string.no_suitable_app_found);
                Timber.e(e);
            }
        }
    }

    /**
     * Subscribers get null, so `IntentUtils.putTextExtra` adds no text extra. Other users get the
     * download string, the app name and a fixed share link, separated by spaces.
     */
    private static String getDownloadMessage(Context context, boolean hasActiveSubscription) {
        return hasActiveSubscription ? null :
                String.format(Locale.getDefault(), "%s %s %s",
                        context.getString(R.string.download),
                        context.getString(R.string.app_name),
                        "https://goo.gl/Xv989c");
    }
}
