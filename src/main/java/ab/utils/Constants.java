/*
 * Shared values: a newest-first file comparator, the UTF-8 charset name, a package URI template
 * and an any-image MIME type.
 */
package ab.utils;

import java.io.File;
import java.util.Comparator;

public interface Constants {

    /**
     * Newest first, by last-modified time.
     */
    Comparator<File> SORT_FILE_BY_TIME_DESC = (a, b) -> Long.compare(b.lastModified(), a.lastModified());

    String CHARSET_UTF8 = "UTF-8";

    /**
     * Filled with a package name through String.format, e.g. String.format(PACKAGE_URI, name).
     */
    String PACKAGE_URI = "package:%s";

    String MIME_TYPE_IMAGE_ANY = "image/*";
}
