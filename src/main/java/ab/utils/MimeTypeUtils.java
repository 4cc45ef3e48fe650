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

        // Passes only the extension of the file name, not the whole path.
        String name = file.getName();
        return mimeTypeMap.getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
    }

}
