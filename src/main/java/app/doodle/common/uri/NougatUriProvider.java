package app.doodle.common.uri;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

import timber.log.Timber;

/**
 * From Nougat on, other apps may only read files through a content Uri of the app's FileProvider.
 */
public class NougatUriProvider implements UriProvider {

    private final Context context;
    private final String authority;

    public NougatUriProvider(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    /**
     * Null for a file outside the folders the provider serves.
     */
    @Nullable
    @Override
    public Uri getShareable(File file) {
        try {
            return FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
            return null;
        }
    }
}
