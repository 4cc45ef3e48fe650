/*
 * Extracts image Uris from incoming view or share intents. The view data Uri is checked first,
 * then the EXTRA_STREAM extra in its single and list forms. Missing data produces null or an empty
 * list rather than an exception.
 */
package app.doodle.common.intent;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class IntentParser {

    @Inject
    IntentParser() {
    }

    @Nullable
    public Uri getImageUriForView(@Nullable Intent intent) {
        return intent != null ? intent.getData() : null;
    }

    @NonNull
    public List<Uri> getImageUriForViewOrSentImageUris(Intent intent) {
        List<Uri> uris = new ArrayList<>();
        Uri uri = getImageUriForView(intent);
        if (uri == null) {
            uris = getSentImageUris(intent);
        } else {
            uris.add(uri);
        }
        return uris;
    }

    @NonNull
    public List<Uri> getSentImageUris(@Nullable Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (intent != null) {
            Uri singleUri = null;
            try {
                singleUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } catch (Throwable t) {
                Timber.e(t);
            }
            if (singleUri == null) {
                try {
                    uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                } catch (Throwable t) {
                    Timber.e(t);
                }
            } else {
                uris.add(singleUri);
            }
        }
        return uris != null ? uris : new ArrayList<>();
    }
}
