package ab.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * String helpers for emptiness checks, null replacement and turning HTML into plain text.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * True for null and for text of length 0.
     */
    public static boolean isEmpty(CharSequence text)
    {
        return text == null || text.length() == 0;
    }

    public static String returnEmptyIfNull(String string)
    {
        return (string == null) ? "" : string;
    }

    public static String fromHtml(String source)
    {
        Spanned spanned = null;

        // API 24 and later take an explicit mode; legacy mode matches the single-argument call
        // used on older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        else
        {
            spanned = Html.fromHtml(source);
        }

        // Flattening with String.valueOf drops the spans, so only the rendered text remains; for
        // example, "<b>Hi</b>" gives "Hi".
        return String.valueOf(CharSequenceUtils.returnEmptyIfNull(spanned));
    }
}
