package ab.utils;

/**
 * Simple utilities to work with {@link CharSequence} strings
 */
public final class CharSequenceUtils
{

    /**
     * Simply replaces {@code null} with an empty string when required.
     *
     * @param text a string that can be {@code null}
     *
     * @return A string guaranteed to not be {@code null}
     */
    public static CharSequence returnEmptyIfNull(final CharSequence text) {

        CharSequence safe;

        if (text == null) {
            // The empty string stands in for null, so callers need no null check.
            safe = "";
        }
        else
            safe = text;

        return safe;
    }

    /**
     * Check if the sequence is empty.
     *
     * @param text the sequence to check, may be {@code null}
     * @return {@code true} is the sequence is {@code null} or empty, {@code false} otherwise
     */
    public static boolean isEmpty(CharSequence text) {

        return text == null || text.length() == 0;
    }

    private CharSequenceUtils()
    {
    }

}
