/*
 * Builds ready-to-launch Intents for sharing, viewing files and URLs, picking or capturing images,
 * web and map lookups, uninstalling, and settings screens. Methods that go through viewUrlIntent,
 * findResolvable or findResolvableActivity return null when no installed activity can handle the
 * intent. Several of them fall back to the Chrome Play Store page when their first choice cannot
 * resolve. The injected context is reduced to the application context, so this singleton keeps no
 * activity alive.
 */
package app.doodle.common.intent;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import app.doodle.common.utils.LocaleUtils;
import ab.utils.MimeTypeUtils;
import ab.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused"})
@Singleton
public class IntentFactory {

    private final Context context;

    @Inject
    public IntentFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Intent shareImageWithContentUri(Uri streamUri) {
        return new ShareIntentBuilder()
                .setMimeType("image/*")
                .addStream(streamUri)
                .build();
    }

    public Intent shareImageWithContentUri(Uri streamUri, @Nullable String text) {
        return new ShareIntentBuilder()
                .setMimeType("image/*")
                .addStream(streamUri)
                .addText(text)
                .build();
    }

    public Intent shareImagesWithContentUri(ArrayList<Uri> streamUris) {
        return new ShareIntentBuilder()
                .setMimeType("image/*")
                .addStreams(streamUris)
                .build();
    }

    public Intent shareText(String text) {
        return new ShareIntentBuilder()
                .setMimeType("text/plain")
                .addText(text)
                .build();
    }

    // Returns null if no browser or store app can open the store URL.
    @Nullable
    public Intent openAndroidAppWebPage(String packageName) {
        return viewUrlIntent("https://play.google.com/store/apps/details?id=" + packageName);
    }

    // PackageManager returns null here when the package is not installed or has no launcher
    // activity.
    public Intent openAppOnDevice(String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    // EXTRA_EMAIL takes an array, so the single address is wrapped in a one-element array. The
    // text/plain type lets any app that accepts shared text answer, not only mail clients.
    public Intent sendEmail(String emailId, String subject, String text) {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{emailId})
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    @Nullable
    public Intent open(File file) {
        String mimeType = MimeTypeUtils.getMimeType(file);
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType);
    }

    @Nullable
    public Intent translate(String text) {
        String encodedText = UrlUtils.encode(text);
        String targetLang = LocaleUtils.getSystemLocale().getLanguage();
        if (TextUtils.isEmpty(targetLang)) targetLang = "en";
        Timber.d("translate text=%s with language=%s", encodedText, targetLang);
        Intent translateIntent = viewUrlIntent(String.format(
                Locale.ENGLISH, "https://translate.google.com/#auto/%s/%s", targetLang, encodedText));
        // If no app can open the translate URL, the Chrome store page is tried instead, and that
        // can also be null.
        return translateIntent != null ? translateIntent : openAndroidAppWebPage("com.android.chrome");
    }

    public Intent openImage(Uri imageUri) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(imageUri, "image/*");
    }

    // Checks the bare capture intent without EXTRA_OUTPUT, because activity resolution does not
    // depend on extras.
    public boolean canCaptureImageUsingCamera() {
        return isResolvable(captureImageUsingCamera());
    }

    public Intent captureImageUsingCamera(Uri mediaUri) {
        return captureImageUsingCamera()
                .putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
    }

    @Nullable
    public Intent pickImageFromDocuments() {
        Intent intent;
        // ACTION_OPEN_DOCUMENT exists from KitKat onward, and CATEGORY_OPENABLE limits results to
        // content that can be opened as a stream. Older releases use ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }

        return findResolvable(intent.setType("image/*"));
    }

    // Unlike the URL-based builders here, this intent is returned without a resolvability check.
    public Intent pickWifiNetwork() {
        return new Intent("android.net.wifi.PICK_WIFI_NETWORK");
    }

    @Nullable
    public Intent searchWeb(String queryText) {
        // Tries the web search action first, then the Chrome store page. An error is logged when
        // neither resolves, and the caller then gets null.
        Intent intent = findResolvable(new Intent(Intent.ACTION_WEB_SEARCH)
                .putExtra(SearchManager.QUERY, queryText));
        if (intent == null) {
            intent = openAndroidAppWebPage("com.android.chrome");

            // Still couldn't resolve a browser so report it
            if(intent == null) {
                Timber.e(new RuntimeException("Could not find any browser. Could not open install chrome page."));
            }
        }
        return intent;
    }

    @Nullable
    private Intent findResolvable(Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0) != null
                ? intent
                : null;
    }

    @Nullable
    public Intent searchLocation(String queryText) {
        String encodedQuery = UrlUtils.encode(queryText);
        Timber.d("Search location=%s", encodedQuery);
        return viewUrlIntent("https://www.google.com/maps?q=" + encodedQuery);
    }

    @Nullable
    private Intent viewUrlIntent(String url) {
        return ensureResolvable(new Intent(Intent.ACTION_VIEW,
                Uri.parse(url)));
    }

    public Intent captureImageUsingCamera() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Nullable
    private Intent ensureResolvable(Intent intent) {
        return !isResolvable(intent) ? null : intent;
    }

    // Intent.resolveActivity returns the component that would handle the intent, or null when none
    // is installed.
    private boolean isResolvable(Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @NonNull
    public Intent uninstall() {
        // The data Uri is package: followed by this app's own package name, so the uninstall
        // prompt targets this app.
        return new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                Uri.parse(String.format("package:%s", context.getPackageName())));
    }

    @Nullable
    public Intent openWebPage(String url) {
        // A null or empty url returns null without querying PackageManager.
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent = findResolvableActivity(intent);
        }

        return intent;
    }

    private Intent findResolvableActivity(Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null
                ? intent
                : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent grantOverlayPermission() {
        // This method and the one below both produce an overlay-permission intent whose data is
        // package: followed by this app's package name, which points the settings screen at this
        // app.
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse(String.format("package:%s", context.getPackageName())));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent grantOverlayPermissionHacked() {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                .setData(Uri.parse(String.format("package:%s", context.getPackageName())));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent openGrantOverlayPermissionScreen() {
        // Carries no package data, so the system shows the overlay setting list instead of this
        // app's entry.
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public Intent openGrantOverlayPermissionScreenHacked() {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public Intent openSettingsScreen() {
        return new Intent(Settings.ACTION_SETTINGS);
    }
}
