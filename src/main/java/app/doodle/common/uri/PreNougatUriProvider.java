package app.doodle.common.uri;

import android.net.Uri;

import java.io.File;

/**
 * Before Nougat other apps may read a plain file Uri.
 */
public class PreNougatUriProvider implements UriProvider {

    @Override
    public Uri getShareable(File file) {
        return Uri.fromFile(file);
    }
}
