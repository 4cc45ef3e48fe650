/*
 * Static checks that throw NullPointerException for a null reference or IllegalArgumentException
 * for a false condition.
 */
package ab.mp4.parser.video.editor;

import java.util.Locale;

/**
 * Various Precondition methods
 */

class Preconditions2
{

    static void checkNotNull(Object reference, String messageFormat, Object... formatArgs)
    {
        if (reference == null)
            throw new NullPointerException(String.format(Locale.ENGLISH, messageFormat, formatArgs));
    }

    static void checkArgument(boolean condition, String messageFormat, Object... formatArgs)
    {
        // Messages are formatted with Locale.ENGLISH only on failure, so they don't vary with
        // device locale.
        if (condition == false)
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, messageFormat, formatArgs));
    }

}
