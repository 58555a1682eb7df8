package com.belraria.kconversation.database;

import android.database.sqlite.SQLiteDatabase;

import j.u.b.l_2;
import j.u.c.f;
import j.u.c.g_2;

import n.a.a.g.c;

final class MarkExistsQuery extends g_2 implements l_2 {
    final int itemId;
    final int itemType;
    final int markType;

    MarkExistsQuery(int itemId, int itemType, int markType) {
        super(1);
        this.itemId = itemId;
        this.itemType = itemType;
        this.markType = markType;
    }

    public final boolean exists(SQLiteDatabase sQLiteDatabase) {
        f.e(sQLiteDatabase, "$receiver");
        return ((Boolean) c.f(sQLiteDatabase, "Mark").d("(itemId == {itemId}) and " +
                "(itemType = {itemType}) and  (markType = {markType})", j.l_2.a(
                "itemId", this.itemId), j.l_2.a(
                "itemType", this.itemType), j.l_2.a(
                "markType", this.markType)).b(MarkValueReader.instance)).booleanValue();
    }

    @Override
    public Object f(Object p1) {
        return exists((SQLiteDatabase) p1);
    }
}
