package app.doodle.common.intent;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Builds an ACTION_SEND intent, or ACTION_SEND_MULTIPLE once addStreams is called; each add call
 * overwrites any earlier value under the same extra key, so addStream and addStreams replace each
 * other.
 */
class ShareIntentBuilder {

    private final Intent intent;

    ShareIntentBuilder() {
        intent = new Intent(Intent.ACTION_SEND);
    }

    ShareIntentBuilder setMimeType(String mimeType) {
        intent.setType(mimeType);
        return this;
    }

    ShareIntentBuilder addStream(Uri streamUri) {
        intent.putExtra(Intent.EXTRA_STREAM, streamUri);
        return this;
    }

    ShareIntentBuilder addStreams(ArrayList<Uri> streamUris) {
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streamUris);
        return this;
    }

    ShareIntentBuilder addText(String text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    /**
     * Returns the same Intent every time, so further builder calls change intents already built.
     */
    public Intent build() {
        return intent;
    }
}
