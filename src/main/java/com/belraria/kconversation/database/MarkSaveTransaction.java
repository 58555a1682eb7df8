package com.belraria.kconversation.database;

import android.database.sqlite.SQLiteDatabase;

import j.u.b.l_2;
import j.u.c.f;
import j.u.c.g_2;

import n.a.a.g.c;

final class MarkSaveTransaction extends g_2<Object> implements l_2<SQLiteDatabase, Object> {
    final int itemId;
    final int itemType;
    final int markType;
    final boolean value;
    final int data;

    MarkSaveTransaction(int itemId, int itemType, int markType, boolean value, int data) {
        super(1);
        this.itemId = itemId;
        this.itemType = itemType;
        this.markType = markType;
        this.value = value;
        this.data = data;
    }

    /** Inserts a new mark row, or updates the value of the existing one. */
    @Override
    public final Object f(SQLiteDatabase sQLiteDatabase) {
        f.e(sQLiteDatabase, "$receiver");
        int intValue = ((Number) c.f(sQLiteDatabase, "Mark").d("(itemId == {itemId}) and " +
                        "(itemType = {itemType}) and  (markType = {markType})", j.l_2.a(
                "itemId", Integer.valueOf(this.itemId)), j.l_2.a(
                "itemType", Integer.valueOf(this.itemType)), j.l_2.a(
                "markType", Integer.valueOf(this.markType))).b(MarkIdReader.instance)).intValue();
        if (intValue == 0) {
            return Long.valueOf(c.e(sQLiteDatabase, "Mark", j.l_2.a(
                    "itemId", Integer.valueOf(this.itemId)), j.l_2.a(
                    "itemType", Integer.valueOf(this.itemType)), j.l_2.a(
                    "markType", Integer.valueOf(this.markType)), j.l_2.a(
                    "value", Integer.valueOf(this.value ? 1 : 0)), j.l_2.a(
                    "data", Integer.valueOf(this.data))));
        }
        return Integer.valueOf(c.h(sQLiteDatabase, "Mark", j.l_2.a(
                "value", Integer.valueOf(this.value ? 1 : 0))).c("(id == {id})", j.l_2.a(
                "id", Integer.valueOf(intValue))).a());
    }
}
