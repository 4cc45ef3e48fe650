/*
 * Wraps one non-null Cursor and maps its rows to a single value, a list or a map through
 * caller-supplied mappers. Every read method moves to the first row, maps rows while moveToNext
 * succeeds, and closes the cursor in a finally block, so the cursor is closed even when a mapper
 * throws, and only the first read on an instance sees an open cursor.
 */
package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CursorIterator {

    private final Cursor cursor;

    public CursorIterator(Cursor cursor) {
        if (cursor == null) {
            throw new NullPointerException("Must provide a cursor");
        }

        this.cursor = cursor;
    }

    @Nullable
    public <T> T get(RowMapper<T> rowMapper) {
        T t = null;
        try {
            // An empty cursor makes moveToFirst return false, so no mapper is called and null is
            // returned.
            boolean hasRow = moveToFirstRow();
            if (hasRow) {
                t = rowMapper.map(cursor);
            }
        } finally {
            close();
        }

        return t;
    }

    @NonNull
    public <K, V> Map<K, V> collect(EntryMapper<K, V> entryMapper) {
        // Entries are put in row order, so a repeated key keeps the last row's value.
        Map<K, V> map = new HashMap<>();
        try {
            boolean hasRow = moveToFirstRow();
            if (hasRow) {
                do {
                    Map.Entry<K, V> entry = entryMapper.toEntry(cursor);

                    K key = entry.getKey();
                    V value = entry.getValue();
                    map.put(key, value);
                } while (cursor.moveToNext());
            }
        } finally {
            close();
        }

        return map;
    }

    @NonNull
    public <T> List<T> collect(RowMapper<T> rowMapper) {
        List<T> list = new ArrayList<>();
        try {
            boolean hasRow = moveToFirstRow();
            if (hasRow) {
                do {
                    T t = rowMapper.map(cursor);
                    list.add(t);
                } while (cursor.moveToNext());
            }
        } finally {
            close();
        }

        return list;
    }

    private boolean moveToFirstRow() {
        return cursor.moveToFirst();
    }

    private void close() {
        cursor.close();
    }

    public interface RowMapper<T> {
        T map(Cursor cursor);
    }

    interface EntryMapper<K, V> {

        Map.Entry<K, V> toEntry(Cursor cursor);

    }
}
