package ab.utils;

/**
 * Simple utilities to work with {@link CharSequence} strings
 */
public final class CharSequenceUtils
{

    /**
     * Simply replaces {@code null} with an empty string when required.
     *
     * @param helper a string that can be {@code null}
     *
     * @return A string guaranteed to not be {@code null}
     */
    public static CharSequence returnEmptyIfNull(final CharSequence helper) {

        CharSequence safe;

        if (helper == null) {
            // The empty string stands in for null, so callers need no null check.
            safe = "";
        }
        else
            safe = helper;

        return safe;
    }

    /**
     * Check if helper sequence is empty.
     *
     * @param helper the sequence to check, may be {@code null}
     * @return {@code true} is the sequence is {@code null} or empty, {@code false} otherwise
     */
    public static boolean isEmpty(CharSequence helper) {

        return helper == null || helper.length() == 0;
    }

    private CharSequenceUtils()
    {
    }

}
