/*
 * Reads Android Cursor rows into a single value, a list or a SimpleArrayMap by driving
 * CursorVisitor subclasses, which move to the first row, call back per row and close the cursor.
 * Each callback catches and logs any exception from the mapping functions, so a failing row is
 * skipped instead of stopping the read.
 */
package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class Collectors {

    @Nullable
    public static <T> T get(Cursor cursor, final Function<Cursor, T> function) {
        // The list holds the mapped value because the anonymous visitor can only capture final
        // locals; it stays empty when the cursor is null, has no rows or the mapping throws, and
        // then get returns null.
        final List<T> list = new ArrayList<>();
        new CursorVisitor.VisitOnce(cursor) {
            @Override
            void onVisitOnce(@NonNull Cursor cursor) {
                try {
                    T t = function.apply(cursor);
                    list.add(t);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }.visit();

        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }

    @NonNull
    public static <T> List<T> collect(Cursor cursor, final Function<Cursor, T> function) {
        final List<T> arrayList = new ArrayList<>();
        new CursorVisitor.VisitAll(cursor) {
            @Override
            public void onVisit(@NonNull Cursor cursor) {
                try {
                    T t = function.apply(cursor);
                    arrayList.add(t);
                } catch (Exception e) {
                    Timber.e(e);
                }

            }
        }.visit();

        return arrayList;
    }

    @NonNull
    public static <K, V> SimpleArrayMap<K, V> collect(Cursor cursor,
                                                      final Function<Cursor, K> key,
                                                      final Function<Cursor, V> value) {
        // Rows are put in cursor order, so a repeated key keeps the value from the last row that
        // has it.
        final SimpleArrayMap<K, V> map = new SimpleArrayMap<>();
        new CursorVisitor.VisitAll(cursor) {
            @Override
            public void onVisit(@NonNull Cursor cursor) {
                try {
                    K k = key.apply(cursor);
                    V v = value.apply(cursor);
                    map.put(k, v);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }.visit();

        return map;
    }

    private Collectors() {
    }

}
