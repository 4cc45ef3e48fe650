package ab.utils;

import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import java.io.File;

public final class MimeTypeUtils {

    private static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private MimeTypeUtils() {
        // Do not instantiate
    }

    /**
     * Throws for directories and missing files.
     */
    @Nullable
    public static String getMimeType(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Must pass a file");
        }

        String absolutePath = file.getAbsolutePath();
        // Passes the whole path, not just the extension.
        return mimeTypeMap.getMimeTypeFromExtension(absolutePath);
    }

}
