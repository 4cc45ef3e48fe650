/*
 * Static helpers that map, filter, copy and join collections and arrays, accepting null or empty
 * input where noted. Most take a Function to convert each element and, where present, a Predicate
 * to keep or drop elements. The array builders take a Generator because generic arrays cannot be
 * created directly, so the caller supplies new B[n]. omitNulls and filterAndCollect remove
 * elements through the collection's iterator, so they need a collection whose iterator supports
 * remove; filter delegates to filterAndCollect and discards the removed list.
 */
package ab.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

    @NonNull
    public static <A, B> List<B> listFromArray(A[] from, Function<A, B> function) {
        List<B> result = new ArrayList<>();
        if (from != null) {
            for (A a : from) {
                B b = function.apply(a);
                result.add(b);
            }
        }

        return result;
    }

    public static <E> boolean isEmpty(@Nullable Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Convert, and copy, <code>from</code> one type into another to an Array.
     *
     * @param from
     * @param function
     * @param generator
     * @param <A>       Assumed from type
     * @param <B>       Assumed to type
     * @return A copy of <code>from</code> but with a function applied to each entry.
     */
    @Nullable
    public static <A, B> B[] convertToArray(@Nullable Collection<A> from,
                                            @NonNull Function<A, B> function,
                                            @NonNull Generator<B> generator) {
        B[] to = null;
        // Null and empty input both return null rather than an empty array, so callers must check
        // the result; the generator is asked for exactly from.size() slots, filled in iteration
        // order.
        if (from != null && !from.isEmpty()) {
            to = generator.generate(from.size());
            int index = 0;
            for (A a : from) {
                to[index] = function.apply(a);
                index++;
            }
        }

        return to;
    }

    /**
     * Convert, and copy, <code>from</code> one type into another.
     *
     * @param from
     * @param function
     * @param <A>      Assumed from type
     * @param <B>      Assumed to type
     * @return A copy of <code>from</code> but with a function applied to each entry.
     */
    @NonNull
    public static <A, B> Collection<B> convert(@Nullable Collection<A> from, @NonNull Function<A, B> function) {
        return convertAndFilter(from, function, null);
    }

    /**
     * The predicate tests the converted value, so function runs for every element, even dropped
     * ones, and a null predicate keeps all. For [1, 2, 3] with x -> x * 10 and keep-if-over-15,
     * function is called three times and the result is [20, 30].
     */
    @NonNull
    public static <A, B> Collection<B> convertAndFilter(@Nullable Collection<A> from,
                                                        @NonNull Function<A, B> function,
                                                        @Nullable Predicate<B> predicate) {
        List<B> to = new ArrayList<>();
        if (from != null) {
            for (A a : from) {
                B b = function.apply(a);
                if (predicate == null || predicate.apply(b)) {
                    to.add(b);
                }
            }
        }

        return to;
    }

    /**
     * Here the predicate sees the original element, so function runs only for elements that pass:
     * [1, 2, 3] with keep-if-odd and x -> x * 10 calls function twice and gives [10, 30].
     */
    @NonNull
    public static <A, B> List<B> filterAndConvert(@Nullable Collection<A> from,
                                                  @Nullable Predicate<A> predicate,
                                                  @NonNull Function<A, B> function) {
        List<B> to = new ArrayList<>();
        if (from != null) {
            for (A a : from) {
                if (predicate == null || predicate.apply(a)) {
                    B b = function.apply(a);
                    to.add(b);
                }
            }
        }

        return to;
    }

    public interface KeyValue<K, V, E> {
        Pair<K, V> keyValue(E entry);
    }

    public interface Generator<T> {

        @NonNull
        T[] generate(int length);

    }

    @Nullable
    public static <T> T[] toArray(@Nullable Collection<T> collection, @NonNull Generator<T> generator) {

        // Null or empty input returns null; because the passed array is exactly size() long,
        // Collection.toArray fills and returns that same array.
        return isEmpty(collection) ? null : collection.toArray(generator.generate(collection.size()));
    }

    @Nullable
    public static <A, B> B[] toArray(Collection<A> collection,
                                     Function<A, B> function,
                                     Generator<B> generator) {

        B[] ret = null;
        if (!isEmpty(collection)) {

            ret = generator.generate(collection.size());

            int index = 0;
            for (A a : collection) {
                ret[index++] = function.apply(a);
            }
        }

        return ret;
    }

    public static <E> void omitNulls(Collection<E> collection) {
        if (!isEmpty(collection)) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // standard collections throw when changed during iteration.
            for (Iterator<E> iterator = collection.iterator(); iterator.hasNext(); ) {
                E value = iterator.next();
                if (value == null) {
                    iterator.remove();
                }
            }
        }
    }

    public static <E> void filter(Collection<E> collection, Predicate<E> predicate) {
        filterAndCollect(collection, predicate);
    }

    /**
     * Keeps in collection only the elements the predicate accepts and returns the rejected ones in
     * the order met: [1, 2, 3, 4] with keep-if-even leaves [2, 4] and returns [1, 3]. A null or
     * empty collection, or a null predicate, removes nothing and returns an empty list.
     */
    public static <E> List<E> filterAndCollect(Collection<E> collection, Predicate<E> predicate) {
        List<E> removed = new ArrayList<>();
        if (!isEmpty(collection) && predicate != null) {
            for (Iterator<E> iterator = collection.iterator(); iterator.hasNext(); ) {
                E value = iterator.next();
                if (!predicate.apply(value)) {
                    removed.add(value);
                    iterator.remove();
                }
            }
        }

        return removed;
    }

    public static <E> String toString(Collection<E> collection, String delimeter) {
        String ret = "";
        if (!isEmpty(collection)) {
            int size = collection.size();
            Iterator<E> iterator = collection.iterator();
            // A single element is returned as its own toString; otherwise the delimiter goes only
            // between elements, so [a, b, c] with ", " gives "a, b, c". Null or empty input gives
            // an empty string.
            if (size == 1) {
                E value = iterator.next();
                ret = value.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                while (iterator.hasNext()) {
                    E value = iterator.next();
                    builder.append(value.toString());
                    if (iterator.hasNext()) {
                        builder.append(delimeter);
                    }
                }
                ret = builder.toString();
            }
        }

        return ret;

    }

    public static <E> String join(Collection<E> collection, String delim) {
        StringBuilder builder = new StringBuilder();
        // Each entry is followed by delim and the trailing delim is cut afterwards: [a, b] with
        // "," builds "a,b," and trims to "a,b". An empty collection leaves the builder empty, so
        // the length check skips the trim.
        for (E entry : collection) {
            builder.append(entry.toString());
            builder.append(delim);
        }

        int length = builder.length();
        if (length > 0) {
            int delimLen = delim.length();
            builder.delete(length - delimLen, length);
        }

        return builder.toString();
    }

    public static <K, V, E> Map<K, V> toMap(Collection<E> collection, KeyValue<K, V, E> keyValue) {
        Map<K, V> map;
        // A null collection gives an empty map; entries are put in iteration order, so when two
        // entries yield the same key the later value replaces the earlier.
        if (collection == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>();
            for (E entry : collection) {
                Pair<K, V> pair = keyValue.keyValue(entry);
                map.put(pair.first, pair.second);
            }
        }

        return map;
    }

    private CollectionUtils() {
    }

}
