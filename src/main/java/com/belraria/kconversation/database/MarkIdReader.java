/*
 * Turns a Mark query cursor into the id of its first row, which MarkSaveTransaction uses to choose
 * between insert and update.
 */
package com.belraria.kconversation.database;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MarkIdReader extends Lambda implements Function1 {
    public static final MarkIdReader instance = new MarkIdReader();

    MarkIdReader() {
        super(1);
    }

    /** Returns the id of the first row, or 0 when the cursor is empty. */
    public final int readId(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "$receiver");
        int id;
        if (cursor.getCount() == 0) {
            // getCount is 0 on this branch, so an empty cursor yields 0, which MarkSaveTransaction
            // reads as no existing row.
            id = cursor.getCount();
        } else {
            cursor.moveToFirst();
            id = cursor.getInt(cursor.getColumnIndex("id"));
        }
        return id;
    }

    @Override
    public Object invoke(Object p1) {
        return Integer.valueOf(readId((Cursor) p1));
    }
}
