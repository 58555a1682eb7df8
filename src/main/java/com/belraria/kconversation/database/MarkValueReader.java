/*
 * Maps a Mark query cursor to true only when it has a row and that first row's value column is 1,
 * serving MarkExistsQuery.
 */
package com.belraria.kconversation.database;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MarkValueReader extends Lambda implements Function1 {
    public static final MarkValueReader instance = new MarkValueReader();

    MarkValueReader() {
        super(1);
    }

    public final boolean isMarked(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "$receiver");
        int count = cursor.getCount();
        boolean marked = false;
        // An empty cursor leaves marked false, so a missing mark and a mark saved as false read
        // the same.
        if (count != 0) {
            cursor.moveToFirst();
            marked = cursor.getInt(cursor.getColumnIndex("value")) == 1;
        }
        return marked;
    }

    @Override
    public Object invoke(Object p1) {
        return isMarked((Cursor) p1);
    }
}
