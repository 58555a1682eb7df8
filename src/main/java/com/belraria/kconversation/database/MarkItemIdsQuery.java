package com.belraria.kconversation.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import j.o_2;
import j.u.b.l_2;
import j.u.c.f;
import j.u.c.g_2;

import java.util.ArrayList;

import n.a.a.g.c;

final class MarkItemIdsQuery extends g_2 implements l_2 {
    final int itemType;
    final int markType;
    final ArrayList ids;

    MarkItemIdsQuery(int itemType, int markType, ArrayList ids) {
        super(1);
        this.itemType = itemType;
        this.markType = markType;
        this.ids = ids;
    }

    public final void queryItemIds(SQLiteDatabase sQLiteDatabase) {
        f.e(sQLiteDatabase, "$receiver");
        c.f(sQLiteDatabase, "Mark").d("(itemType == {itemType}) and " +
                " (markType == {markType}) and (value == {value})", j.l_2.a(
                "itemType", this.itemType), j.l_2.a(
                "markType", this.markType), j.l_2.a(
                "value", 1)).b(new MarkItemIdsQuery.MarkItemIdCollector());
    }

    @Override
    public Object f(Object p1) {
        queryItemIds((SQLiteDatabase) p1);
        return o_2.a;
    }

    public final class MarkItemIdCollector extends g_2 implements l_2 {
        MarkItemIdCollector() {
            super(1);
        }

        public final void collectItemIds(Cursor cursor) {
            f.e(cursor, "$receiver");
            while (cursor.moveToNext()) {
                MarkItemIdsQuery.this.ids.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("itemId"))));
            }
        }

        @Override
        public Object f(Object p1) {
            collectItemIds((Cursor) p1);
            return o_2.a;
        }
    }
}
