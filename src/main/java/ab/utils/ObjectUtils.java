/*
 * Helpers for null-tolerant string conversion and equality, plus a builder that collects key/value
 * pairs and renders them as one debug string. toStringGenerator captures the target's simple class
 * name. Each print call adds a field, and toString on the generator formats them all.
 */
package ab.utils;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

public final class ObjectUtils
{
    private ObjectUtils()
    {

    }

    @Nullable
    public static String toString(@Nullable Object o)
    {
        // A null object becomes the literal text "null" rather than a null reference.
        return o == null ? "null" : o.toString();
    }

    @Nullable
    public static String getString(@Nullable Object o)
    {
        return toString(o);
    }

    public static boolean equal(Object a, Object b)
    {
        // The same reference, including both null, is equal, and exactly one null is unequal.
        // Otherwise a.equals(b) decides.
        return (a == b) || (a != null && b != null && a.equals(b));
    }

    public static ToStringGenerator toStringGenerator(Object o)
    {
        return new ToStringGenerator(o);
    }

    public static class ToStringGenerator
    {
        /**
         * ArrayMap keeps entries in its own index order, so fields may print in a different order
         * from the print calls, and repeating a key replaces its earlier value.
         */
        private final ArrayMap<String, Object> fields;
        private final String typeName;

        ToStringGenerator(Object typeReference)
        {
            this.fields = new ArrayMap<>();
            this.typeName = typeReference.getClass().getSimpleName();
        }

        @SuppressWarnings("UnusedReturnValue")
        public ToStringGenerator print(String key, Object value)
        {
            fields.put(key, value);
            return this;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder("\n" + typeName + " ");
            builder.append("{ ");

            for (int i = 0; i < fields.size(); i++)
            {
                builder.append(String.format("%s : %s", fields.keyAt(i), fields.valueAt(i)));
                builder.append(", ");
            }

            // With fields a=1 and b=2 the builder holds "{ a : 1, b : 2, " and the final separator
            // is cut, giving "{ a : 1, b : 2 }". With no fields nothing is cut and the result ends
            // "{  }".
            int startIndex = builder.lastIndexOf(", ");
            if (startIndex != -1)
            {
                builder.delete(startIndex, startIndex + ", ".length());
            }

            return builder.append(" }").toString();
        }
    }
}
