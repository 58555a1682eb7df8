package com.belraria.kconversation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import j.l_2;
import j.u.c.f;

import java.util.ArrayList;
import java.util.List;

import n.a.a.g.c;
import n.a.a.g.d;
import n.a.a.g.j_2;

public final class MarkDatabase extends d {
    private static MarkDatabase instance;
    public static final MarkDatabaseCompanion companion = new MarkDatabaseCompanion(null);

    public static final class MarkDatabaseCompanion {
        private MarkDatabaseCompanion() {
        }

        public MarkDatabaseCompanion(j.u.c.d marker) {
            this();
        }

        public final synchronized MarkDatabase getInstance(Context context) {
            f.e(context, "ctx");
            if (MarkDatabase.getInstance() == null) {
                Context applicationContext = context.getApplicationContext();
                f.d(applicationContext, "ctx.applicationContext");
                MarkDatabase.setInstance(new MarkDatabase(applicationContext));
            }
            MarkDatabase instance = MarkDatabase.getInstance();
            f.c(instance);
            return instance;
        }
    }

    public MarkDatabase(Context context) {
        super(context, "InternalDatabase_v1", (SQLiteDatabase.CursorFactory) null, 1);
        f.e(context, "ctx");
    }

    /** Calls saveMark with data defaulting to 0 when bit 0x10 of the mask is set. */
    public static void saveMarkDefault(MarkDatabase markDatabase, int itemId, int itemType, int markType, boolean value, int data, int mask, Object marker) {
        markDatabase.saveMark(itemId, itemType, markType, value, (mask & 16) != 0 ? 0 : data);
    }

    public static final MarkDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MarkDatabase markDatabase) {
        instance = markDatabase;
    }

    public final void saveMark(int itemId, int itemType, int markType, boolean value, int data) {
        j(new MarkSaveTransaction(itemId, itemType, markType, value, data));
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        f.e(sQLiteDatabase, "db");
        c.c(sQLiteDatabase, "Mark", true, l_2.a(
                "id", j_2.b().a(j_2.c()).a(j_2.a()).a(j_2.d())), l_2.a(
                "itemId", j_2.b()), l_2.a("itemType", j_2.b()), l_2.a("markType", j_2.b()), l_2.a("value", j_2.b()), l_2.a("data", j_2.b()));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        f.e(sQLiteDatabase, "db");
        c.d(sQLiteDatabase, "Mark", true);
    }

    public final List<Integer> getItemIds(int itemType, int markType) {
        ArrayList arrayList = new ArrayList();
        j(new MarkItemIdsQuery(itemType, markType, arrayList));
        return arrayList;
    }

    public final boolean hasMark(int itemId, int itemType, int markType) {
        return ((Boolean) j(new MarkExistsQuery(itemId, itemType, markType))).booleanValue();
    }
}
