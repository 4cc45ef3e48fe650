package ab.utils.intents;

import ab.utils.MimeTypeUtils;
import ab.utils.UrlUtils;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Builds intents for launch
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class IntentFactory {
  // Holds the application context, so a factory kept around never pins an activity.
  private final Context context;

  public IntentFactory(Context context) {
    // Unwrapping to the application context means callers may pass any context, including a
    // short-lived activity.
    this.context = context.getApplicationContext();
  }

  public Intent shareImageWithContentUri(Uri contentUri) {
    return new ShareIntentBuilder().withType("image/*").withContentUri(contentUri).build();
  }

  public Intent shareImagesWithContentUri(ArrayList<Uri> contentUris) {
    return new ShareIntentBuilder().withType("image/*").withContentUris(contentUris).build();
  }

  public Intent shareText(String text) {
    return new ShareIntentBuilder().withType("text/plain").withText(text).build();
  }

  /**
   * Builds an intent to view the Play Store page of the given package, or null if nothing can handle it.
   */
  @Nullable
  public Intent openAndroidAppWebPage(String packageName) {
    // Returns null when no activity can handle a VIEW of this web url.
    return viewUrl("https://play.google.com/store/apps/details?id=" + packageName);
  }

  /**
   * Builds an intent to open the application on device. Can, for instance and optionally,
   * be used with {@link #openAndroidAppWebPage(String)}
   */
  @Nullable
  public Intent openAppOnDevice(String packageName) {
    // Null when the package is not installed or has no launcher activity.
    return context.getPackageManager().getLaunchIntentForPackage(packageName);
  }

  /**
   * Builds a plain text email intent
   */
  public Intent sendEmail(String emailId, String subject, String text) {
    return new Intent(Intent.ACTION_SEND)
      .setType("text/plain")
      .putExtra(Intent.EXTRA_EMAIL, new String[] { emailId })
      .putExtra(Intent.EXTRA_SUBJECT, subject)
      .putExtra(Intent.EXTRA_TEXT, text);
  }

  public Intent openImage(Uri contentUri) {
    return new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "image/*");
  }

  /**
   * See {@link #captureImageUsingCamera()}
   */
  public boolean canCaptureImageUsingCamera() {
    // Checks the plain capture intent; the output extra added by the other overload does not
    // change which activities resolve it.
    return isResolvable(captureImageUsingCamera());
  }

  /**
   * Launch the image capture, writing the image to the given uri. A returned thumbnail
   * can be retrieved via {@link IntentParser#getBitmapFromCapturedImageUsingCamera(Intent)}
   */
  public Intent captureImageUsingCamera(Uri imageUri) {
    // With EXTRA_OUTPUT set, the camera writes to the given uri, so a thumbnail in the result is
    // not guaranteed.
    return captureImageUsingCamera().putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
  }

  /**
   * Pick an image from gallery or picture taking app.
   * See {@link IntentParser#getImage(Intent)} for parsing response.
   */
  @Nullable
  public Intent pickImageFromDocuments() {
    Intent intent;
    // ACTION_OPEN_DOCUMENT exists only from KitKat on; older devices fall back to GET_CONTENT.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE);
    } else {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
    }

    // The type is set before resolving because matching depends on the mime type; null means no
    // picker is installed.
    return resolveOrNull(intent.setType("image/*"));
  }

  /**
   * Open a web search for the user. If no app handles the WEB_SEARCH intent,
   * a chrome install page is opened instead. In case the chrome install page could not be
   * found either, an exception is logged and null is returned.
   */
  @Nullable
  public Intent searchWeb(String term) {
    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, term);
    // Resolve first so the Chrome page is only a fallback when no app handles WEB_SEARCH.
    intent = resolveOrNull(intent);
    if (intent == null) {
      // The assignment inside the condition keeps the fallback result, which may itself be null.
      if ((intent = openAndroidAppWebPage("com.android.chrome")) == null) {
        RuntimeException error = new RuntimeException("Could not find any browser. Could not open install chrome page.");
        // Logged rather than thrown, so callers only ever see null here.
        Timber.e(error);
      }
    }
    return intent;
  }

  // Resolves via PackageManager.resolveActivity with no flags, unlike isResolvable, which uses
  // Intent.resolveActivity.
  private Intent resolveOrNull(Intent intent) {
    ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 0);
    return resolved == null ? null : intent;
  }

  /**
   * Search location for given search string, for instance: search location for "singapore".
   * This intent will find Google Maps, but may or may not show the location searched.
   *
   * @param location you want to search for, this will get encoded.
   * @return intent which can be launched
   */
  @Nullable
  public Intent searchLocation(String location) {
    // Encoded before concatenation so spaces and '&' in the term cannot break the query string.
    location = UrlUtils.encode(location);
    Timber.d("Search location=%s", location);
    return viewUrl("https://www.google.com/maps?q=" + location);
  }

  /**
   * Wrapper for {@link ActivityOptionsCompat#toBundle()}. Convenience for
   * passing scale animation options.
   */
  @Nullable
  public Bundle scaleFromView(@Nullable View view) {
    // a nonnull view is needed for the width/height of the animation
    ActivityOptionsCompat options = view != null
      ? ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
      : null;

    // Null when no view is given, which the launching API accepts as no animation.
    return options != null ? options.toBundle() : null;
  }

  public Intent pickWifiNetwork() {
    return new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
  }

  @Nullable
  private Intent viewUrl(String url) {
    // Every url view goes through this, so url-based builders return null when no app can open it.
    return filterResolvable(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
  }

  public Intent captureImageUsingCamera() {
    return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
  }

  /**
   * Create and open to view the given file
   */
  @Nullable
  public Intent open(File file) {
    String mimeType = MimeTypeUtils.getMimeType(file);
    // An empty or null mime type gives null instead of an untyped view intent that would likely
    // not resolve.
    return TextUtils.isEmpty(mimeType) ? null : new Intent(Intent.ACTION_VIEW)
      .setDataAndType(Uri.fromFile(file), mimeType);
  }

  @NonNull
  public Intent uninstall() {
    // The "package:" scheme names this app itself as the one to uninstall.
    Uri packageUri = Uri.parse(String.format("package:%s", context.getPackageName()));
    return new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
  }

  @Nullable
  private Intent filterResolvable(Intent intent) {
    return !isResolvable(intent) ? null : intent;
  }

  private boolean isResolvable(Intent intent) {
    return intent.resolveActivity(context.getPackageManager()) != null;
  }
}
