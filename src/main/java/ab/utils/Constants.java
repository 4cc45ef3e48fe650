package ab.utils;

/**
 * PACKAGE_URI takes a package name through String.format.
 */
public interface Constants {

    String CHARSET_UTF8 = "UTF-8";

    String PACKAGE_URI = "package:%s";

    String MIME_TYPE_IMAGE_ANY = "image/*";
}
