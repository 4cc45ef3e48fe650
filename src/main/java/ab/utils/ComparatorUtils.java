/*
 * Orders two possibly null values with nulls after non-null ones: (null, x) gives 1, (x, null)
 * gives -1, two nulls give 0, and otherwise the given comparator decides.
 */
package ab.utils;

import android.support.annotation.Nullable;

import java.util.Comparator;

public class ComparatorUtils {

    public static <T> int compareNullables(@Nullable T from, T to, Comparator<T> tComparator) {

        int ret = 0;
        if (from == null && to == null) {
            // Do nothing
        } else if (from == null) {
            ret = 1;
        } else if (to == null) {
            ret = -1;
        } else {
            ret = tComparator.compare(from, to);
        }

        return ret;
    }
}
