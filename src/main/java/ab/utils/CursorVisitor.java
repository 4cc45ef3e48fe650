/*
 * Runs a callback over the rows of a Cursor and then closes it: visit moves to the first row and
 * hands the cursor to visitRows, where VisitAll calls onVisit per row and VisitOnce calls
 * onVisitOnce for the first row only.
 */
package ab.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;

public abstract class CursorVisitor {

    private final Cursor cursor;

    /**
     * Private, so only the nested VisitAll and VisitOnce can extend this class directly.
     */
    private CursorVisitor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void visit() {
        // A null cursor is ignored; an empty cursor is closed without any callback.
        if (cursor != null) {
            boolean hasFirst = cursor.moveToFirst();
            if (hasFirst) {
                visitRows(cursor);
            }
            cursor.close();
        }
    }

    abstract void visitRows(@NonNull Cursor cursor);

    public static abstract class VisitAll extends CursorVisitor {

        public VisitAll(Cursor cursor) {
            super(cursor);
        }

        @Override
        void visitRows(@NonNull Cursor cursor) {
            // A do-while because moveToFirst has already placed the cursor on the first row.
            do {
                onVisit(cursor);
            } while (cursor.moveToNext());
        }

        public abstract void onVisit(@NonNull Cursor cursor);

    }

    public static abstract class VisitOnce extends CursorVisitor {

        public VisitOnce(Cursor cursor) {
            super(cursor);
        }


        @Override
        void visitRows(@NonNull Cursor cursor) {
            onVisitOnce(cursor);
        }


        abstract void onVisitOnce(@NonNull Cursor cursor);

    }

}
