/*
 * Keeps one SQLite open helper per process for a single Mark table, where each row flags one
 * (itemId, itemType, markType) triple with a 0/1 value and an integer data field. Reads and writes
 * go through Anko's use, which hands an open database to small Function1 objects
 * (MarkSaveTransaction, MarkExistsQuery, MarkItemIdsQuery) and returns what they return. Callers
 * reach the instance through the companion's getInstance, so all of them share one helper instead
 * of constructing their own.
 */
package com.belraria.kconversation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.db.DatabaseKt;
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper;
import org.jetbrains.anko.db.SqlTypesKt;

public final class MarkDatabase extends ManagedSQLiteOpenHelper {
    /**
     * Set lazily by the companion and read and written only through the static accessors below.
     */
    private static MarkDatabase instance;
    public static final MarkDatabaseCompanion companion = new MarkDatabaseCompanion(null);

    public static final class MarkDatabaseCompanion {
        private MarkDatabaseCompanion() {
        }

        public MarkDatabaseCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized on the companion so two threads cannot each create a helper; the first call
         * builds it from the application context, and later calls return the stored one whatever
         * context they pass.
         */
        public final synchronized MarkDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            if (MarkDatabase.getInstance() == null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "ctx.applicationContext");
                MarkDatabase.setInstance(new MarkDatabase(applicationContext));
            }
            MarkDatabase instance = MarkDatabase.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    public MarkDatabase(Context context) {
        // Version 1: raising this number makes SQLite call onUpgrade, which drops the Mark table.
        super(context, "InternalDatabase_v1", null, 1);
        Intrinsics.checkNotNullParameter(context, "ctx");
    }

    /** Calls saveMark with data defaulting to 0 when bit 0x10 of the mask is set. */
    public static void saveMarkDefault(MarkDatabase markDatabase, int itemId, int itemType, int markType, boolean value, int data, int mask, Object marker) {
        // Example: mask 16 gives data 0, while mask 0 passes data through unchanged.
        markDatabase.saveMark(itemId, itemType, markType, value, (mask & 16) != 0 ? 0 : data);
    }

    public static final MarkDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MarkDatabase markDatabase) {
        instance = markDatabase;
    }

    public final void saveMark(int itemId, int itemType, int markType, boolean value, int data) {
        use(new MarkSaveTransaction(itemId, itemType, markType, value, data));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The third argument asks for CREATE TABLE IF NOT EXISTS; id is the autoincrement key that
        // MarkSaveTransaction looks up to decide between insert and update.
        DatabaseKt.createTable(db, "Mark", true, TuplesKt.to(
                "id", SqlTypesKt.getINTEGER().plus(SqlTypesKt.getPRIMARY_KEY()).plus(SqlTypesKt.getAUTOINCREMENT()).plus(SqlTypesKt.getUNIQUE())), TuplesKt.to(
                "itemId", SqlTypesKt.getINTEGER()), TuplesKt.to("itemType", SqlTypesKt.getINTEGER()), TuplesKt.to("markType", SqlTypesKt.getINTEGER()), TuplesKt.to("value", SqlTypesKt.getINTEGER()), TuplesKt.to("data", SqlTypesKt.getINTEGER()));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        DatabaseKt.dropTable(db, "Mark", true);
    }

    public final List<Integer> getItemIds(int itemType, int markType) {
        ArrayList ids = new ArrayList();
        use(new MarkItemIdsQuery(itemType, markType, ids));
        return ids;
    }

    public final boolean hasMark(int itemId, int itemType, int markType) {
        // True only when the first matching row has value 1, so a row saved with false also yields
        // false.
        return ((Boolean) use(new MarkExistsQuery(itemId, itemType, markType))).booleanValue();
    }
}
