package com.belraria.kconversation.database;

import android.database.Cursor;

import j.u.b.l_2;
import j.u.c.f;
import j.u.c.g_2;

final class MarkIdReader extends g_2 implements l_2 {
    public static final MarkIdReader instance = new MarkIdReader();

    MarkIdReader() {
        super(1);
    }

    /** Returns the id of the first row, or 0 when the cursor is empty. */
    public final int readId(Cursor cursor) {
        f.e(cursor, "$receiver");
        int count;
        if (cursor.getCount() == 0) {
            count = cursor.getCount();
        } else {
            cursor.moveToFirst();
            count = cursor.getInt(cursor.getColumnIndex("id"));
        }
        return count;
    }

    @Override
    public Object f(Object p1) {
        return Integer.valueOf(readId((Cursor) p1));
    }
}
