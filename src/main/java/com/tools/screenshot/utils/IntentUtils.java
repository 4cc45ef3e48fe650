/*
 * Builds, checks and starts implicit intents for email, viewing video or web pages, picking images
 * and sharing text, video or images. Most builders ask the package manager whether any activity
 * resolves the intent and return null when none does. The public helpers then either skip the
 * start or show a "no suitable app" toast. Shared files are exposed as content URIs through a
 * `FileProvider` or `FileUtils.getUri`, and optional message text is added only when non-empty.
 */
package com.tools.screenshot.utils;

import ab.utils.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.tools.screenshot.R;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public final class IntentUtils {

    public static final String MIME_TYPE_VIDEO_MP4 = "video/mp4";

    @Nullable
    public static Intent getEmailIntent(@NonNull Context context, @Nullable String subject, @Nullable String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@example.com"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        // Returns null instead of an intent that would fail to start when no mail-capable app is
        // installed.
        boolean hasApp = intent.resolveActivity(context.getPackageManager()) != null;
        if (!hasApp) {
            intent = null;
        }
        return intent;
    }

    @Nullable
    public static Intent getViewVideoIntent(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = null;
        Intent viewVideoIntent = new Intent(Intent.ACTION_VIEW);
        viewVideoIntent.setDataAndType(uri, MIME_TYPE_VIDEO_MP4);
        boolean hasApp = viewVideoIntent.resolveActivity(context.getPackageManager()) != null;
        if (hasApp) {
            // The chooser is created only after the plain view intent is known to resolve, so a
            // non-null result always has at least one handler.
            intent = Intent.createChooser(viewVideoIntent, null);
        }
        return intent;
    }

    public static void viewWebPage(Context context, String link) {
        // `createViewUrlIntent` returns null when nothing can open the URL, and then nothing
        // happens. Exceptions from starting are logged, not rethrown.
        Intent intent = createViewUrlIntent(context, link);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static void viewAndroidAppInPlayStore(Context context, String packageName) {
        viewWebPage(context, String.format("%s%s", "market://details?id=", packageName));
    }

    @Nullable
    public static Intent intentPickImage(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        boolean hasApp = intent.resolveActivity(context.getPackageManager()) != null;
        if (!hasApp) {
            intent = null;
        }
        return intent;
    }

    public static void shareText(@NonNull Context context, @NonNull String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Started directly without a chooser, and only when some app handles plain text.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Timber.d("Can not share text");
        }
    }

    @Nullable
    public static Intent getShareVideoIntent(@NonNull Context context, @NonNull Uri uri, @Nullable String downloadMessage) {
        Intent intent;
        // For a file URI, the path is turned into a URI from `FileUtils.getUri`, and a null from
        // that yields a null intent. Any other scheme is shared as given.
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            intent = createFileVideoShareIntent(context, file, downloadMessage);
        } else {
            intent = createUriVideoShareIntent(uri);
            putTextExtra(intent, downloadMessage);
        }
        return intent;
    }

    public static void start(Context context, @Nullable Intent intent) {
        // A null context does nothing at all, and a null intent shows the "no suitable app" toast.
        if (context != null) {
            if (intent != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.showShortToast(context, R.string.no_suitable_app_found);
            }
        }
    }

    @Nullable
    private static Intent createFileVideoShareIntent(@NonNull Context context, File file, @Nullable String downloadMessage) {
        Intent intent = null;
        Uri uri = FileUtils.getUri(context, file);
        if (uri != null) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(MIME_TYPE_VIDEO_MP4);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Unlike the `putTextExtra` route, this puts the text extra even when the message is
            // null or empty.
            intent.putExtra(Intent.EXTRA_TEXT, downloadMessage);
        }
        return intent;
    }

    @NonNull
    private static Intent createUriVideoShareIntent(Uri uri) {
        Intent intent;
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType(MIME_TYPE_VIDEO_MP4);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        return intent;
    }

    private static Intent createViewUrlIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        return resolveIntent(context, intent);
    }

    static Intent createFileImageShareIntent(Context context, File file, String message) {
        Intent intent = createFileShareIntent(context, file, message);
        intent.setType("image/*");
        // The type is set before resolving because an `ACTION_SEND` intent with no type may match
        // different apps.
        return resolveIntent(context, intent);
    }

    static Intent createUrisImageShareIntent(Context context, ArrayList<Uri> images, String message) {
        Intent intent = createMultipleShareIntent(context, images, message);
        intent.setType("image/*");
        return resolveIntent(context, intent);
    }

    /**
     * `FileProvider.getUriForFile` throws `IllegalArgumentException` when the file lies outside
     * the paths configured for this authority. The authority string must match the provider
     * declared in the manifest.
     */
    private static Intent createFileShareIntent(Context context, File file, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        putTextExtra(intent, message);
        Uri fileUri = FileProvider.getUriForFile(context, "com.tools.screenshot.fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        return intent;
    }

    private static Intent createMultipleShareIntent(Context context, ArrayList<Uri> images, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        putTextExtra(intent, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share));
        // Every URI in the list goes into a single `EXTRA_STREAM` array list.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        return intent;
    }

    @Nullable
    private static Intent resolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    private static void putTextExtra(Intent intent, String message) {
        // Skipping null or empty messages keeps a blank text extra out of the share.
        if (message != null && !message.isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
    }
}
