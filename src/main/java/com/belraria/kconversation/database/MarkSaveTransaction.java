/*
 * Writes one mark for MarkDatabase.saveMark: it looks up the row for the (itemId, itemType,
 * markType) triple, then inserts a full row or updates the existing one. The lookup and the write
 * both run on the database handed in by use.
 */
package com.belraria.kconversation.database;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.db.DatabaseKt;

final class MarkSaveTransaction extends Lambda<Object> implements Function1<SQLiteDatabase, Object> {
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
    public final Object invoke(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "$receiver");
        // MarkIdReader returns the first matching row's id, or 0 when no row matches.
        int markId = ((Number) DatabaseKt.select(db, "Mark").whereArgs("(itemId == {itemId}) and " +
                        "(itemType = {itemType}) and  (markType = {markType})", kotlin.TuplesKt.to(
                "itemId", Integer.valueOf(this.itemId)), kotlin.TuplesKt.to(
                "itemType", Integer.valueOf(this.itemType)), kotlin.TuplesKt.to(
                "markType", Integer.valueOf(this.markType))).exec(MarkIdReader.instance)).intValue();
        // Example: the first save of item 5 finds no row, gets 0 and inserts; a second save for
        // the same triple finds that row's id and updates it.
        if (markId == 0) {
            // Returns the row id produced by the insert, boxed as a Long.
            return Long.valueOf(DatabaseKt.insert(db, "Mark", kotlin.TuplesKt.to(
                    "itemId", Integer.valueOf(this.itemId)), kotlin.TuplesKt.to(
                    "itemType", Integer.valueOf(this.itemType)), kotlin.TuplesKt.to(
                    "markType", Integer.valueOf(this.markType)), kotlin.TuplesKt.to(
                    "value", Integer.valueOf(this.value ? 1 : 0)), kotlin.TuplesKt.to(
                    "data", Integer.valueOf(this.data))));
        }
        // Only value is rewritten; data keeps what the first insert stored. Returns the count of
        // changed rows boxed as an Integer.
        return Integer.valueOf(DatabaseKt.update(db, "Mark", kotlin.TuplesKt.to(
                "value", Integer.valueOf(this.value ? 1 : 0))).whereArgs("(id == {id})", kotlin.TuplesKt.to(
                "id", Integer.valueOf(markId))).exec());
    }
}
