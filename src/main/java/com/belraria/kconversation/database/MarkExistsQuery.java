/*
 * Reads the value flag stored for one (itemId, itemType, markType) triple; MarkDatabase.hasMark
 * runs it through use and unboxes the Boolean it returns.
 */
package com.belraria.kconversation.database;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.db.DatabaseKt;

final class MarkExistsQuery extends Lambda implements Function1 {
    final int itemId;
    final int itemType;
    final int markType;

    MarkExistsQuery(int itemId, int itemType, int markType) {
        super(1);
        this.itemId = itemId;
        this.itemType = itemType;
        this.markType = markType;
    }

    public final boolean exists(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "$receiver");
        // The placeholders are filled from the named pairs below, and MarkValueReader turns the
        // result into false when no row matches, otherwise comparing the first row's value with 1.
        return ((Boolean) DatabaseKt.select(db, "Mark").whereArgs("(itemId == {itemId}) and " +
                "(itemType = {itemType}) and  (markType = {markType})", kotlin.TuplesKt.to(
                "itemId", this.itemId), kotlin.TuplesKt.to(
                "itemType", this.itemType), kotlin.TuplesKt.to(
                "markType", this.markType)).exec(MarkValueReader.instance)).booleanValue();
    }

    @Override
    public Object invoke(Object p1) {
        return exists((SQLiteDatabase) p1);
    }
}
