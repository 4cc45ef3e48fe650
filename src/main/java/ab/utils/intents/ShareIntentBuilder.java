package ab.utils.intents;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Create a common uniform share intent without having to write
 * a bunch of boilerplate code.
 *
 * <p>Note that the intent can still be edited by additional mime-specific params,
 * for instance, in case if {@link Intent#ACTION_SEND} you may want to add the
 * {@link Intent#EXTRA_SUBJECT}.
 *
 * @see IntentFactory
 */
@SuppressWarnings({"unused"})
public class ShareIntentBuilder {
  // One intent is mutated and returned by build, so a builder should not be reused for a second
  // share.
  private final Intent intent = new Intent(Intent.ACTION_SEND);

  public ShareIntentBuilder withType(String mimeType) {
    intent.setType(mimeType);
    return this;
  }

  public ShareIntentBuilder withContentUri(Uri uri) {
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    return this;
  }

  public ShareIntentBuilder withContentUris(ArrayList<Uri> uris) {
    // A list under EXTRA_STREAM goes with ACTION_SEND_MULTIPLE.
    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    return this;
  }

  public ShareIntentBuilder withText(String text) {
    intent.putExtra(Intent.EXTRA_TEXT, text);
    return this;
  }

  public Intent build() {
    return intent;
  }
}
