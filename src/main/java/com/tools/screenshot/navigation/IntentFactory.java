/*
 * Builds the app's outgoing intents: share sends, commands to TelecineService, launches of the
 * merge activities and the main screen, and the system settings page for this app. Each shared
 * file goes through toShareUri, and createShareIntent also grants read permission on that URI.
 * Navigator starts the merge intents; the public builders return intents for the caller to start.
 * Whether a share carries the promotional subject depends on ScreenshotSettings and the caller's
 * premium flag.
 */
package com.tools.screenshot.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import app.doodle.common.utils.VersionUtils;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.editing.video.MergeImagesActivity;
import com.tools.screenshot.editing.video.MergeVideosActivity;
import com.tools.screenshot.main.MainActivity;
import com.tools.screenshot.recorder.TelecineService;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import ab.utils.ArrayUtils;
import com.tools.screenshot.utils.PackageUtils;

import java.io.File;
import java.util.Locale;

import timber.log.Timber;

public final class IntentFactory {
    private final Context context;
    private final ScreenshotSettings settings;
    private final ab.utils.intents.IntentFactory commonIntentsFactory;

    IntentFactory(Context context, ScreenshotSettings settings,
                  ab.utils.intents.IntentFactory commonIntentsFactory) {
        this.context = context;
        this.settings = settings;
        this.commonIntentsFactory = commonIntentsFactory;
    }

    public Intent share(File file, boolean isPremiumUser) {
        // Promotion is added only when removePromotion() is false and isPremiumUser is false; if
        // either is true the subject is null.
        return createShareIntent(file, !settings.removePromotion() && !isPremiumUser, "image/*");
    }

    public Intent gotoHome(Integer openWith, Boolean startService) {
        return new Intent(context, MainActivity.class)
                .putExtra(Extras.OPEN_WITH, openWith)
                .putExtra(Extras.START_SERVICE, startService)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public Intent share(Video video) {
        // Video shares always pass true, so they carry the promotional subject whatever the
        // settings say.
        return createShareIntent(video.getFile(), true, "video/mp4");
    }

    public @Nullable Intent editWithDigimage(File file) {
        // If the package has a launch intent, the image goes to it with a read grant; otherwise
        // the returned intent opens that package's web page instead.
        Intent intent = PackageUtils.getLaunchIntent(context, "ab.ephoto");
        if (intent != null) {
            intent.setData(toShareUri(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = commonIntentsFactory.openAndroidAppWebPage("ab.ephoto");
        }

        return intent;
    }

    public Intent toggleCamera() {
        // Each recorder command is an explicit TelecineService intent that differs only in its
        // action, one of the Extras names.
        return createTelecineIntent()
                .setAction(Extras.TOGGLE_CAMERA);
    }

    public Intent toggleImage() {
        return createTelecineIntent()
                .setAction(Extras.TOGGLE_IMAGE);
    }

    public Intent toggleText() {
        return createTelecineIntent()
                .setAction(Extras.TOGGLE_TEXT);
    }

    public Intent toggleDraw() {
        return createTelecineIntent()
                .setAction(Extras.TOGGLE_DRAW);
    }

    public Intent pauseRecorder() {
        return createTelecineIntent()
                .setAction(Extras.PAUSE);
    }

    public Intent resumeRecorder() {
        return createTelecineIntent()
                .setAction(Extras.RESUME);
    }

    public Intent stopRecorder() {
        return createTelecineIntent()
                .setAction(Extras.STOP);
    }

    public Intent attachImage(Uri uri) {
        return new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, "image/*");
    }

    public @Nullable Intent shareVideo(Uri uri) {
        Intent intent;
        // file URIs are rewritten through toShareUri before sending, content URIs are sent
        // unchanged, and any other scheme is logged and yields null.
        switch (uri.getScheme()) {
            case "file":
                intent = shareVideoFromFile(uri);
                break;
            case "content":
                intent = shareVideoStream(uri);
                break;
            default:
                intent = null;
                Timber.e(new RuntimeException("Unknown uri scheme=" + uri.getScheme()));
                break;
        }

        return intent;
    }

    private Intent shareVideoFromFile(Uri uri) {
        return shareVideoStream(toShareUri(new File(uri.getPath())));
    }

    private Intent shareVideoStream(Uri uri) {
        return new Intent(Intent.ACTION_SEND)
                .setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, uri);
    }

    Intent createMergeVideoIntent(Context context, Video video) {
        // Unlike the share builders, this uses a plain file URI with no read grant; the target
        // MergeVideosActivity is in this app.
        return createMergeVideoIntent(context, Uri.fromFile(video.getFile()));
    }

    private Intent createMergeVideoIntent(Context context, Uri uri) {
        return new Intent(context, MergeVideosActivity.class)
                .setData(uri);
    }

    @Nullable Intent createMergeImageIntent(Context context, @Nullable File file) {
        // A null context or file yields null, which Navigator's start helpers then skip.
        return context == null || file == null ? null : new Intent(context, MergeImagesActivity.class)
                .setData(Uri.fromFile(file));
    }

    @Nullable Intent createMergeImagesIntent(Context context, File[] files) {
        // A null context or a null or empty array yields null; otherwise the File[] travels under
        // Extras.ITEMS, where ExtrasGetter.getMergeableImages reads it back.
        return context == null || ArrayUtils.isEmpty(files) ? null : new Intent(context, MergeImagesActivity.class)
                .putExtra(Extras.ITEMS, files);
    }

    private Intent createTelecineIntent() {
        return new Intent(context, TelecineService.class);
    }

    private Intent createShareIntent(File file, boolean includePromotion, String mimeType) {
        String subject = null;
        // With promotion the subject is three space-separated parts formatted in the default
        // locale: the download string, the app name and a fixed link; without it EXTRA_TEXT is put
        // as null.
        if (includePromotion) {
            subject = String.format(Locale.getDefault(), "%s %s %s",
                    context.getString(R.string.download),
                    context.getString(R.string.app_name),
                    "https://download.example/app");
        } else {
            Timber.d("Not including promotional message");
        }

        return new Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_TEXT, subject)
                .putExtra(Intent.EXTRA_STREAM, toShareUri(file));
    }

    private Uri toShareUri(File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException if the authority or the
        // file's location is not configured for the provider; the plain file URI branch runs only
        // when isNougatOrAbove() is false.
        return VersionUtils.isNougatOrAbove() ?
                FileProvider.getUriForFile(context, "com.tools.screenshot.fileprovider", file) :
                Uri.fromFile(file);
    }

    public Intent openAppInfo() {
        // The package: URI uses this context's own package name so the settings screen opens on
        // this app's details.
        Uri uri = Uri.parse(String.format("package:%s", context.getPackageName()));
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
