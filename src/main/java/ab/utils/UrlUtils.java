package ab.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes text for use in a URL query, as UTF-8.
 */
public final class UrlUtils {

    private UrlUtils() {
        // Don't instantiate
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, Constants.CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
