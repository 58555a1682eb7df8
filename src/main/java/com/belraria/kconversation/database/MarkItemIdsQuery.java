/*
 * Collects the itemIds of every Mark row with the given itemType and markType whose value is 1.
 * MarkDatabase.getItemIds creates the list, passes it in, runs this object through use and then
 * returns that same list, so results arrive only through the shared list and not through a return
 * value.
 */
package com.belraria.kconversation.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import org.jetbrains.anko.db.DatabaseKt;

final class MarkItemIdsQuery extends Lambda implements Function1 {
    final int itemType;
    final int markType;
    /**
     * Owned by the caller; rows are only appended, never cleared here, so a reused list would keep
     * earlier ids.
     */
    final ArrayList ids;

    MarkItemIdsQuery(int itemType, int markType, ArrayList ids) {
        super(1);
        this.itemType = itemType;
        this.markType = markType;
        this.ids = ids;
    }

    public final void queryItemIds(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "$receiver");
        // value is matched against 1, so marks saved with false are left out of the result.
        DatabaseKt.select(db, "Mark").whereArgs("(itemType == {itemType}) and " +
                " (markType == {markType}) and (value == {value})", kotlin.TuplesKt.to(
                "itemType", this.itemType), kotlin.TuplesKt.to(
                "markType", this.markType), kotlin.TuplesKt.to(
                "value", 1)).exec(new MarkItemIdsQuery.MarkItemIdCollector());
    }

    @Override
    public Object invoke(Object p1) {
        queryItemIds((SQLiteDatabase) p1);
        return Unit.INSTANCE;
    }

    public final class MarkItemIdCollector extends Lambda implements Function1 {
        MarkItemIdCollector() {
            super(1);
        }

        public final void collectItemIds(Cursor cursor) {
            Intrinsics.checkNotNullParameter(cursor, "$receiver");
            // A fresh cursor sits before the first row, so moveToNext visits every row from the
            // first; an empty result adds nothing.
            while (cursor.moveToNext()) {
                MarkItemIdsQuery.this.ids.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("itemId"))));
            }
        }

        @Override
        public Object invoke(Object p1) {
            collectItemIds((Cursor) p1);
            return Unit.INSTANCE;
        }
    }
}
