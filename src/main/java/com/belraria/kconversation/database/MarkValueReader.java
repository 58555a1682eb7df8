package com.belraria.kconversation.database;

import android.database.Cursor;

import j.u.b.l_2;
import j.u.c.f;
import j.u.c.g_2;

final class MarkValueReader extends g_2 implements l_2 {
    public static final MarkValueReader instance = new MarkValueReader();

    MarkValueReader() {
        super(1);
    }

    public final boolean isMarked(Cursor cursor) {
        f.e(cursor, "$receiver");
        int count = cursor.getCount();
        boolean z = false;
        if (count != 0) {
            cursor.moveToFirst();
            z = cursor.getInt(cursor.getColumnIndex("value")) == 1;
        }
        return z;
    }

    @Override
    public Object f(Object p1) {
        return isMarked((Cursor) p1);
    }
}
