package app.doodle.common.uri;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * Gives the Uri under which other apps may read a file.
 */
public interface UriProvider {

    /**
     * Null when the file cannot be shared.
     */
    @Nullable
    Uri getShareable(File file);
}
